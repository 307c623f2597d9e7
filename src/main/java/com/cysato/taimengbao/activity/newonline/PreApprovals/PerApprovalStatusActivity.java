/*
 * Shows the result of a pre-approval request. The state, the display status and the request key
 * come from the launching Intent, and initView colours a three-step progress indicator from them.
 * initData starts an HTTP request keyed by uniqueMark. showUI runs from that request's success
 * callback, parses the record and fills up to three lists: main applicants, spouses and history.
 * Views must be bound before initData and initView run. The fields state, status and uniqueMark
 * are shared by the Intent reading, the step colouring, the request and the adapters.
 */
package com.cysato.taimengbao.activity.newonline.PreApprovals;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.newapproval.PerApprovalStatusAdapter;
import com.cysato.taimengbao.adapter.newapproval.PerApprovalStatusHistoryAdapter;
import com.cysato.taimengbao.adapter.newapproval.PerApprovalStatusPeiAdapter;
import com.cysato.taimengbao.entity.onlineapply.PerAuditingStateEntity;
import com.cysato.taimengbao.helper.ProductTypeHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 查看预审结果页面
 */

public class PerApprovalStatusActivity extends BaseActivity {
    /**
     * Value of state that leaves the third step grey. It is also the default when the Intent
     * carries no "state" extra.
     */
    public static final int AUDITING = 2;//正在审核
    /**
     * Value of state whose third step is coloured by status. It is the only state for which
     * initData reads the reason, applyNum, name and isAutoApproval extras.
     */
    public static final int FINISH = 3;//完成审核
    private String isAutoApproval;
    private int state;//审核结果状态
    private String status;// 显示的审核状态 "申请中" "通过" 等文字
    private String reason;// 拒绝的原因
    private String applyNum;// 申请编码
    private String name;// 申请人姓名
    /**
     * Sole query parameter of getData, and it is also handed to every list adapter in showUI.
     */
    private String uniqueMark;//请求用的唯一标识
    public static final String FROM_WHERE = "PerApprovalStatusActivity";//调用标志
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.secdesc)
    TextView secdesc;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.thirddesc)
    TextView thirddesc;
    @BindView(R.id.zhus_name)
    TextView zhusName;
    @BindView(R.id.ll_per_approl_zhu)
    LinearLayout llPerApprolZhu;
    @BindView(R.id.rv_per_approl_zhu)
    RecyclerView rvPerApprolZhu;
    @BindView(R.id.pei_name)
    TextView peiName;
    @BindView(R.id.ll_per_approl_pei)
    LinearLayout llPerApprolPei;
    @BindView(R.id.rv_per_approl_pei)
    RecyclerView rvPerApprolPei;
    @BindView(R.id.ll_per_approl_history)
    LinearLayout llPerApprolHistory;
    @BindView(R.id.rv_per_approl_history)
    RecyclerView rvPerApprolHistory;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;


    /**
     * Reassigned for each section shown in showUI, so every RecyclerView gets its own new manager
     * and the field keeps only the last one.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_approval_status);
        // Binding must come first, because updateUi reads the backgrounds of tvTwo and tvThree and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // Step colours depend only on the Intent values; the server response in showUI does not
        // change them.
        updateUi(state);
    }

    private void initData() {
        final Intent i = getIntent();
        // With no "state" extra the page behaves as AUDITING.
        state = i.getIntExtra("state", AUDITING);
        uniqueMark = i.getStringExtra("uniqueMark");
        status = i.getStringExtra("status");

        // These extras are read only for FINISH; for any other state they stay null.
        if (state == FINISH) {
            reason = i.getStringExtra("reason");
            applyNum = i.getStringExtra("applyNum");
            name = i.getStringExtra("name");
            uniqueMark = i.getStringExtra("uniqueMark");
            isAutoApproval = i.getStringExtra("isAutoApproval");
        }
        // Only starts the request and returns at once, so initView paints the steps while the
        // response is still pending.
        getData();


    }

    private void getData() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.example/approval/getApprovalSubmitState")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        LogUtils.i("zy", "返回的结果" + response);

                        // The whole body is parsed into one entity; showUI then calls
                        // getApplyInfo() without a null check, so the response is expected to
                        // contain applyInfo.
                        PerAuditingStateEntity perAuditingStateEntity = new Gson().fromJson(response, PerAuditingStateEntity.class);
                        showUI(perAuditingStateEntity);
                    }

                    @Override
                    public void onError(Call call, String message) {
                        // Server errors and transport failures only show a short toast, and the
                        // sections keep their layout defaults.
                        ToastUtil.showShortToast(PerApprovalStatusActivity.this, message);

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(PerApprovalStatusActivity.this, e.getMessage());
                    }

                });
    }


    private void showUI(PerAuditingStateEntity perAuditingStateEntity) {
       new ProductTypeHelper();
        // Visibility depends on origin, but the text shown is originName. For example, origin "A"
        // with originName "Car loan" shows "Car loan".
        if (!TextUtils.isEmpty(perAuditingStateEntity.getApplyInfo().getOrigin())) {
            tvProductType.setVisibility(View.VISIBLE);
            tvProductType.setText(perAuditingStateEntity.getApplyInfo().getOriginName());
        } else {
            tvProductType.setVisibility(View.GONE);
        }

        List<PerAuditingStateEntity.ApplicantListBean> applicantList = perAuditingStateEntity.getApplicantList();//主贷人列表
        List<PerAuditingStateEntity.MateListBean> mateList = perAuditingStateEntity.getMateList();//配偶列表
        List<PerAuditingStateEntity.ApplyRecordDtoListBean> applyRecordDtoList = perAuditingStateEntity.getApplyRecordDtoList();//预审历史记录

        // A section is shown only when its list is non-null and non-empty, otherwise the whole
        // container is GONE. The heading uses only the first entry's name in full-width brackets,
        // so "Li" becomes "（Li）". An empty name leaves the heading's existing text.
        if (applicantList!= null && applicantList.size() > 0) {
            //设置主贷人名字
            String applicantName=applicantList.get(0).getName();
            if (!TextUtils.isEmpty(applicantName)){
                zhusName.setText("（"+applicantList.get(0).getName()+"）");
            }
            llPerApprolZhu.setVisibility(View.VISIBLE);
            // The raw ArrayList cast relies on Gson building an ArrayList for a List field, which
            // is its default.
            PerApprovalStatusAdapter adapter = new PerApprovalStatusAdapter(this, (ArrayList) applicantList,uniqueMark);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPerApprolZhu.setLayoutManager(layoutManager);
            rvPerApprolZhu.setAdapter(adapter);
        } else
            llPerApprolZhu.setVisibility(View.GONE);

        // Same rule as the applicant section, applied to the spouse list and its own heading.
        if (mateList != null && mateList.size() > 0) {

            //设置配偶名字
            String mateName=mateList.get(0).getName();
            if (!TextUtils.isEmpty(mateName)){
                peiName.setText("（"+mateList.get(0).getName()+"）");
            }
            llPerApprolPei.setVisibility(View.VISIBLE);
            PerApprovalStatusPeiAdapter adapter = new PerApprovalStatusPeiAdapter(this, (ArrayList) mateList,uniqueMark);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPerApprolPei.setLayoutManager(layoutManager);
            rvPerApprolPei.setAdapter(adapter);
        } else
            llPerApprolPei.setVisibility(View.GONE);


        // The history section has no name heading; it is only shown or hidden and given its
        // adapter.
        if(applyRecordDtoList!=null && applyRecordDtoList.size()>0){
            llPerApprolHistory.setVisibility(View.VISIBLE);
            PerApprovalStatusHistoryAdapter adapter = new PerApprovalStatusHistoryAdapter(this, (ArrayList) applyRecordDtoList,uniqueMark);
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPerApprolHistory.setLayoutManager(layoutManager);
            rvPerApprolHistory.setAdapter(adapter);

        }else
            llPerApprolHistory.setVisibility(View.GONE);

    }


    /**
     * Step two is always set to the primary colour, and step three depends on state. Each cast
     * assumes the view's background is a GradientDrawable shape.
     */
    private void updateUi(int state) {
        LogUtils.i("state === ===  " + state);
        GradientDrawable shapeTwo = (GradientDrawable) tvTwo.getBackground();
        shapeTwo.setColor(getResources().getColor(R.color.colorPrimary));
        // For FINISH, the third label shows status as given. "通过" turns the third step primary,
        // "拒绝" turns both the label text and the step red, and an empty or any other value leaves
        // it grey.
        if (state == FINISH) {

            thirddesc.setText(status);
            GradientDrawable shapeThree = (GradientDrawable) tvThree.getBackground();
            if (TextUtils.isEmpty(status))
                shapeThree.setColor(getResources().getColor(R.color.colorGray));
            else if (status.equals("通过")) {
                shapeThree.setColor(getResources().getColor(R.color.colorPrimary));
            } else if (status.equals("拒绝")) {
                thirddesc.setTextColor(getResources().getColor(R.color.linechart_color_red));
                shapeThree.setColor(getResources().getColor(R.color.linechart_color_red));
            } else {
                shapeThree.setColor(getResources().getColor(R.color.colorGray));
            }


        } else if (state == AUDITING) {

            // For AUDITING, only "申请中" is rewritten. It becomes "审核中", is stored back into status,
            // is shown under step two, and the third label is cleared. Any other status leaves the
            // labels untouched. Step three is grey either way; states other than AUDITING and
            // FINISH colour only step two.
            LogUtils.i("status === status ===  " + status);
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("申请中")) {
                    status = "审核中";
                    secdesc.setText(status);
                    thirddesc.setText("");
                }
            }
            GradientDrawable shapeThree = (GradientDrawable) tvThree.getBackground();
            shapeThree.setColor(getResources().getColor(R.color.colorGray));
        }


    }


    /**
     * The back icon closes the page.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
