/*
 * Shows the result of one financing application, identified by the condition extra. initView sets
 * the title, hides the right-hand header icon and calls getContractApply, which requests the
 * application log with condition placed in the URL path. On success the JSON is parsed into a
 * ContractApplyDataEntity and showUi fills in the applicant name, the application number and the
 * state list, showing a reason line when the first state is a rejection. A loading dialog is
 * started before the request and stopped in onFinish.
 */
package com.cysato.taimengbao.activity.newonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.ApplyContactAdapter;
import com.cysato.taimengbao.entity.ContractApplyDataEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_apply_detail)
public class CompleteDetailActivity   extends BaseActivity {
    @ViewById
    ImageView conmmon_ImageView_right;
    @ViewById
    ListView lvList;

    @ViewById
    TextView tvReason;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCode;
    @ViewById(R.id.conmmon_TextView_title)
    TextView tvTitle;

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<ContractApplyDataEntity.ContractApplyDeatilEntity> contractstatelist;
    private ApplyContactAdapter mApplyContactAdapter;
    /**
     * Overwritten in initView from the extras; getExtras is null if the launching intent carries
     * none.
     */
    private  String condition="";
    @AfterViews
    void initView() {
        condition= getIntent().getExtras().getString("condition");
        // Created before the request so that showUi can clear and refill it.
        contractstatelist = new ArrayList<>();
        tvTitle.setText("融资申请结果");
        // The right-hand icon of the common header is not used on this screen.
        conmmon_ImageView_right.setVisibility(View.GONE);
        getContractApply(condition);
    }

    /**
     * Bound to the header's left icon; the switch has a single case, so any other id does nothing.
     */
    @Click(R.id.conmmon_ImageView_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.conmmon_ImageView_left:
                finish();
                break;
        }
    }

    /**
     * Reads everything from the nested contractinfo object, so the response must contain it.
     */
    private void showUi(ContractApplyDataEntity contractApplyDataEntity) {
        tvName.setText(contractApplyDataEntity.getContractinfo().getBASQXM());
        tvCode.setText("申请号：" + contractApplyDataEntity.getContractinfo().getBASQBH());
        // Because the list is refilled in place, the adapter is built only for the first result
        // and is just notified on later ones.
        contractstatelist.clear();
        contractstatelist.addAll(contractApplyDataEntity.getContractinfo().getContractstatelist());
        if (mApplyContactAdapter == null) {
            mApplyContactAdapter = new ApplyContactAdapter(this, contractstatelist);
            lvList.setAdapter(mApplyContactAdapter);
        }
        mApplyContactAdapter.notifyDataSetChanged();
        // Only the first state entry decides: if its status equals the rejection text its reason
        // is shown, otherwise, including for an empty list, the reason line is hidden.
        if (contractstatelist != null && contractstatelist.size() > 0
                && "拒绝".equals(contractstatelist.get(0).getBASQZT())) {
            tvReason.setText("拒绝原因：" + contractstatelist.get(0).getRGTHYY());
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setVisibility(View.GONE);
        }
    }

    /**
     * 结果查看
     */
    private void getContractApply(String condition) {
        LoadingUtils.init(this).startLoadingDialog();
        // The condition value replaces the {condition} placeholder in the path.
        new OkHttpRequest.Builder().url("http://api.example/onLineApply/{condition}/log")
                .setPathVariable("condition",condition)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        Gson gson = new Gson();
                        // Gson maps the response fields onto ContractApplyDataEntity by name
                        // before showUi reads them.
                        ContractApplyDataEntity contractApplyDataEntity = gson.fromJson(response, ContractApplyDataEntity.class);
                        showUi(contractApplyDataEntity);

                    }

                    @Override
                    public void onError(Call call, String message) {
                        ToastUtil.showShortToast(CompleteDetailActivity.this,
                                message);
                    }

                    @Override
                    public void onFinish() {
                        // Stops the loading dialog started at the top of getContractApply.
                        LoadingUtils.init(CompleteDetailActivity.this).stopLoadingDialog();
                    }
                });
    }
}
