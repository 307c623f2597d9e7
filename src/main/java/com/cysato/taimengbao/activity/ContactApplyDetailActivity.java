/*
 * Shows one contract application. It takes an application number from the launching intent and
 * fetches that application's log and the signed-in user's profile over HTTP. From them it fills a
 * header with the name and application number, two pre-review status rows (applicant and mate), a
 * rejection reason and a list of status entries, and it tiles the page with a watermark. The
 * fields marked @ViewById are set before initView runs, and the @BindView fields are set by
 * ButterKnife.bind at its start, so both kinds exist before either request is sent. The two
 * requests run independently, and each success callback writes only its own views.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.ApplyContactAdapter;
import com.cysato.taimengbao.entity.ContractApplyDataEntity;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.ui.ReheightListView;
import com.cysato.taimengbao.ui.WaterMarkBg;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_apply_detail)
public class ContactApplyDetailActivity extends BaseActivity {

    @ViewById(R.id.conmmon_TextView_title)
    TextView tvTitle;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCode;
    @ViewById
    ReheightListView lvList;
    @ViewById
    TextView tvReason;
    private ApplyContactAdapter mApplyContactAdapter;
    /**
     * Application number read from the intent's "condition" extra. It is used as the log request's
     * path variable and is forwarded as "applyNum" when the right header button is tapped. It
     * holds "" until initView reads the extra.
     */
    private String condition = "";
    /**
     * Backing list that is handed to the adapter on the first display; showUi refills this same
     * instance so the adapter sees the new rows.
     */
    private ArrayList<ContractApplyDataEntity.ContractApplyDeatilEntity> contractstatelist;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.iv_zhu_point)
    ImageView ivZhuPoint;
    @BindView(R.id.tv_yushen_zhu_status1)
    TextView tvYushenZhuStatus1;
    @BindView(R.id.tv_yushen_zhu_status2)
    TextView tvYushenZhuStatus2;
    @BindView(R.id.ll_yushen_zhu)
    LinearLayout llYushenZhu;
    @BindView(R.id.iv_mate_point)
    ImageView ivMatePoint;
    @BindView(R.id.tv_yushen_mate_status1)
    TextView tvYushenMateStatus1;
    @BindView(R.id.tv_yushen_mate_status2)
    TextView tvYushenMateStatus2;
    @BindView(R.id.ll_yushen_mate)
    LinearLayout llYushenMate;
    @BindView(R.id.ll_yushen)
    LinearLayout llYushen;
    /**
     * Set from the profile response; companyName supplies the variable part of the watermark text.
     */
    private PersonInfoDetailEntity.PersonDetailEntity personInfo;
    private String companyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initView() {
        ButterKnife.bind(this);
        condition = getIntent().getExtras().getString("condition");
        contractstatelist = new ArrayList<>();
        tvTitle.setText(getText(R.string.contact_apply_title));
        getContractApply(condition);
        getUserInfo();
    }

    /*
    获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile and parses it into personInfo. It then sets a WaterMarkBg on
        // llBackground whose text joins a fixed label and the company name with " & ". The change
        // is posted through runOnUiThread so the view is touched on the main thread.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app-server.example/sysUsers/userInfo").get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String result) {
                personInfo = new Gson().fromJson(result, PersonInfoDetailEntity.PersonDetailEntity.class);
                companyName = personInfo.getCompanyName();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llBackground.setBackground(new WaterMarkBg("Example Leasing" + " & " + companyName));
                    }
                });

            }
        });
    }

    /**
     * The left header image closes the screen. The right one opens the repayment product details
     * screen and passes the same application number under "applyNum".
     */
    @Click({R.id.conmmon_ImageView_left, R.id.conmmon_ImageView_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.conmmon_ImageView_left:
                finish();
                break;
            case R.id.conmmon_ImageView_right:
                Intent intent = new Intent(this, RepaymentProductDetailsActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNum", condition);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 页面显示
     *
     * @param contractApplyDataEntity 页面数据源
     */
    private void showUi(ContractApplyDataEntity contractApplyDataEntity) {
        // Fills every section from one log response. getContractinfo() and both state beans are
        // dereferenced without checks, so the response must contain them. Each of the six bank
        // codes is turned from null into "", so the later emptiness checks and equals calls work
        // on all of them.
        ContractApplyDataEntity.ApplyStateBean applyState = contractApplyDataEntity.getContractinfo().getApplyState();
        ContractApplyDataEntity.MateApplyStateBean mateApplyState = contractApplyDataEntity.getContractinfo().getMateApplyState();
        String ApplyStateIcbc = applyState.getIcbc() == null ? "" : applyState.getIcbc();
        String ApplyStateTq = applyState.getTq() == null ? "" : applyState.getTq();
        String ApplyStateWeBank = applyState.getWebank() == null ? "" : applyState.getWebank();
        String MateApplyStateIcbc = mateApplyState.getIcbc() == null ? "" : mateApplyState.getIcbc();
        String MateApplyStateTq = mateApplyState.getTq() == null ? "" : mateApplyState.getTq();
        String MateApplyStateWeBank = mateApplyState.getWebank() == null ? "" : mateApplyState.getWebank();
        //判断预审布局是否显示
        if (TextUtils.isEmpty(ApplyStateTq) && TextUtils.isEmpty(ApplyStateIcbc) && TextUtils.isEmpty(ApplyStateWeBank)) {
            // The applicant block is hidden only when all three applicant codes are empty. The
            // mate row's visibility is decided separately, from the mate's own three codes.
            llYushen.setVisibility(View.GONE);
        } else {
            llYushen.setVisibility(View.VISIBLE);
            // Example: Tq "3", Icbc "0", WeBank "1" shows 拒绝, because "0" is checked first. Once
            // the section is shown, every code is compared with equals; a missing code reads as "". The
            // point's background must be a GradientDrawable for the colour cast.
            if (ApplyStateTq.equals("0") || ApplyStateIcbc.equals("0") || ApplyStateWeBank.equals("0")) {
                tvYushenZhuStatus1.setText("拒绝");
                tvYushenZhuStatus1.setTextColor(getResources().getColor(R.color.red_jujue));
                ((GradientDrawable) ivZhuPoint.getBackground()).setColor(getResources().getColor(R.color.red_jujue));
            } else if (ApplyStateTq.equals("2") || ApplyStateIcbc.equals("2") || ApplyStateWeBank.equals("2")) {
                tvYushenZhuStatus1.setText("退回");
                tvYushenZhuStatus1.setTextColor(getResources().getColor(R.color.calculator_record_color_black));
                ((GradientDrawable) ivZhuPoint.getBackground()).setColor(getResources().getColor(R.color.calculator_record_color_black));
            } else if (ApplyStateTq.equals("3") || ApplyStateIcbc.equals("3") || ApplyStateWeBank.equals("3")) {
                tvYushenZhuStatus1.setText("审批中");
                tvYushenZhuStatus1.setTextColor(getResources().getColor(R.color.calculator_record_color_orange));
                ((GradientDrawable) ivZhuPoint.getBackground()).setColor(getResources().getColor(R.color.calculator_record_color_orange));
            } else {
                // Reached when no code is "0", "2" or "3", including "1" or any other value. For
                // example, Tq "1" with Icbc and WeBank empty shows 通过 in blue.
                tvYushenZhuStatus1.setText("通过");
                tvYushenZhuStatus1.setTextColor(getResources().getColor(R.color.apply_dtail_color_blue));
                ((GradientDrawable) ivZhuPoint.getBackground()).setColor(getResources().getColor(R.color.apply_dtail_color_blue));
            }
        }

        // Applies the same precedence as the applicant row ("0", then "2", then "3", else 通过) to
        // the mate's codes, colouring ivMatePoint. For example, mate Icbc "2" and WeBank "3" show
        // 退回 in black.
        if (TextUtils.isEmpty(MateApplyStateTq) && TextUtils.isEmpty(MateApplyStateIcbc) && TextUtils.isEmpty(MateApplyStateWeBank)) {
            llYushenMate.setVisibility(View.GONE);
        } else {
            llYushenMate.setVisibility(View.VISIBLE);
            if (MateApplyStateTq.equals("0") || MateApplyStateIcbc.equals("0") || MateApplyStateWeBank.equals("0")) {
                tvYushenMateStatus1.setText("拒绝");
                tvYushenMateStatus1.setTextColor(getResources().getColor(R.color.red_jujue));
                ((GradientDrawable) ivMatePoint.getBackground()).setColor(getResources().getColor(R.color.red_jujue));
            } else if (MateApplyStateTq.equals("2") || MateApplyStateIcbc.equals("2") || MateApplyStateWeBank.equals("2")) {
                tvYushenMateStatus1.setText("退回");
                tvYushenMateStatus1.setTextColor(getResources().getColor(R.color.calculator_record_color_black));
                ((GradientDrawable) ivMatePoint.getBackground()).setColor(getResources().getColor(R.color.calculator_record_color_black));
            } else if (MateApplyStateTq.equals("3") || MateApplyStateIcbc.equals("3") || MateApplyStateWeBank.equals("3")) {
                tvYushenMateStatus1.setText("审批中");
                tvYushenMateStatus1.setTextColor(getResources().getColor(R.color.calculator_record_color_orange));
                ((GradientDrawable) ivMatePoint.getBackground()).setColor(getResources().getColor(R.color.calculator_record_color_orange));
            } else {
                tvYushenMateStatus1.setText("通过");
                tvYushenMateStatus1.setTextColor(getResources().getColor(R.color.apply_dtail_color_blue));
                ((GradientDrawable) ivMatePoint.getBackground()).setColor(getResources().getColor(R.color.apply_dtail_color_blue));
            }
        }
        tvName.setText(contractApplyDataEntity.getContractinfo().getBASQXM());
        tvCode.setText("申请号：" + contractApplyDataEntity.getContractinfo().getBASQBH());
        contractstatelist.clear();
        // A null status list leaves the list empty. It is copied into the adapter's list
        // rather than replacing it.
        if (contractApplyDataEntity.getContractinfo().getContractstatelist() != null) {
            contractstatelist.addAll(contractApplyDataEntity.getContractinfo().getContractstatelist());
        }
        ArrayList<ContractApplyDataEntity.ContractApplyDeatilEntity> deatilEntityList = contractApplyDataEntity.getContractinfo().getContractstatelist();
        // Only the first log entry decides the reason line. Entries [拒绝 with reason R, 通过] show
        // "拒绝原因：R", while [通过, 拒绝] hide the line because only index 0 is checked. A null or empty
        // list also hides it.
        if (deatilEntityList != null && deatilEntityList.size() > 0 && "拒绝".equals(deatilEntityList.get(0).getBASQZT())) {
            tvReason.setText("拒绝原因：" + deatilEntityList.get(0).getRGTHYY());
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setVisibility(View.GONE);
        }
        // The adapter is created on the first response only. Later responses just call
        // notifyDataSetChanged, which redraws the rows from the refilled contractstatelist.
        if (null == mApplyContactAdapter) {
            mApplyContactAdapter = new ApplyContactAdapter(this, contractstatelist);
            lvList.setAdapter(mApplyContactAdapter);
        }
        mApplyContactAdapter.notifyDataSetChanged();
    }

    /**
     * 显示文字颜色
     */
    private int textColor(String str) {
        if (str.equals("0")) {
            return getResources().getColor(R.color.red_jujue);
        } else if (str.equals("1")) {
            return getResources().getColor(R.color.apply_dtail_color_blue);
        } else {
            return getResources().getColor(R.color.calculator_record_color_black);
        }
    }

    /**
     * 合同申请日志
     *
     * @param condition 合同申请编号
     */
    private void getContractApply(String condition) {
        // Shows the loading dialog, substitutes the number for {condition} in the path and sends a
        // GET for the log. On success the body is logged, parsed with Gson into
        // ContractApplyDataEntity and passed to showUi. On error the message is shown as a toast,
        // and onFinish closes the dialog.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app-server.example/contracts/{condition}/log").setPathVariable("condition", condition).get(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String result) {
                LogUtils.i("result = " + result);
                ContractApplyDataEntity contractApplyDataEntity = new Gson().fromJson(result, ContractApplyDataEntity.class);
                showUi(contractApplyDataEntity);

            }

            @Override
            public void onError(Call call, String errorMsg) {
                ToastUtil.showShortToast(ContactApplyDetailActivity.this, errorMsg);
            }

            @Override
            public void onFinish() {
                LoadingUtils.init(ContactApplyDetailActivity.this).stopLoadingDialog();
            }
        });
    }


}
