/*
 * Shows the repayment plan of one contract, identified by the "condition" extra. onCreate binds
 * the views and calls getCntractrePlanInfo, whose callback parses the response into a
 * CntractrePlanInfoDataEntity and passes it to initData. initData fills the name, contract,
 * remaining-term and overdue texts. It then sorts the plan entries by BAHKRQ and renumbers them
 * before showing them through PlanAdapter. The loading dialog opened before the request is closed
 * in onFinish.
 */
package com.cysato.taimengbao.activity.newonline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.PlanAdapter;
import com.cysato.taimengbao.entity.CntractrePlanInfoDataEntity;
import com.cysato.taimengbao.ui.ReheightListView;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

public class CalculaterStateCashBackActivity extends BaseActivity {
    @BindView(R.id.conmmon_ImageView_left)
    ImageView conmmonImageViewLeft;
    @BindView(R.id.conmmon_TextView_title)
    TextView conmmonTextViewTitle;
    @BindView(R.id.conmmon_ImageView_right)
    ImageView conmmonImageViewRight;
    @BindView(R.id.common_head_RelativeLayout_all)
    RelativeLayout commonHeadRelativeLayoutAll;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContractTip)
    TextView tvContractTip;
    @BindView(R.id.tvBackTip)
    TextView tvBackTip;
    @BindView(R.id.tvOverdueTip)
    TextView tvOverdueTip;
    @BindView(R.id.rlvList)
    ReheightListView rlvList;
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;

    /**
     * Plan rows shown by the adapter. They are refilled in place on each load, so the adapter
     * created on the first load keeps working on the same list.
     */
    private ArrayList<CntractrePlanInfoDataEntity.RepayplanEntity> repayplan;
    private String condition;
    private PlanAdapter mRepaymentDeatilAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculater_state_cash_back);
        ButterKnife.bind(this);
        repayplan = new ArrayList<>();
        rlvList.setFocusable(false);
        // The launching intent must carry extras with a "condition" string, which is placed into
        // the request path.
        condition = getIntent().getExtras().getString("condition");
        conmmonImageViewRight.setVisibility(View.GONE);
        getCntractrePlanInfo(condition);
        conmmonImageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * All the view filling sits inside one try block. A missing field or a non-numeric string
     * stops the remaining steps, and a server error toast is shown.
     */
    private void initData(CntractrePlanInfoDataEntity cntractrePlanInfoDataEntity) {
        try {
            tvName.setText(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBASQXM());
            tvContractTip.setText(getString(R.string.contract_back_oneTip, cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBASQBH(), cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBASQZQ()));
            // Remaining periods are BASQZQ minus BAYHQS, both parsed as integers. Example: "12"
            // and "5" give 7, shown with contract_back_tip; "12" and "12" give 0, so
            // contract_back_all is shown instead.
            int payNum = Integer.parseInt(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBASQZQ()) - Integer.parseInt(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYHQS());
            if (payNum > 0) {
                tvPayNum.setText(getString(R.string.contract_back_tip, payNum));
            } else {
                tvPayNum.setText(R.string.contract_back_all);
            }
            // An empty BAYQTS counts as zero overdue days. A non-empty value must be numeric, or
            // the catch below runs.
            int overDue = TextUtils.isEmpty(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQTS()) ? 0 : Integer.parseInt(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQTS());
            if (overDue > 0) {
                tvOverdueTip.setVisibility(View.VISIBLE);
                tvBackTip.setText(getString(R.string.contract_back_twoTip, cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYHQS()));
                // An empty BAYQLX is shown as "0" in the overdue message.
                String type = TextUtils.isEmpty(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQLX()) ? "0" : cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQLX();
                tvOverdueTip.setText(getString(R.string.contract_back_threeTip, cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQQS(), cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYQTS(), type));
            } else {
                // INVISIBLE, not GONE, keeps the space of the overdue line in the layout.
                tvOverdueTip.setVisibility(View.INVISIBLE);
                tvBackTip.setText(getString(R.string.contract_back_twoTipOk, cntractrePlanInfoDataEntity.getContractrepayplaninfo().getBAYHQS()));
            }
            repayplan.clear();
            repayplan.addAll(cntractrePlanInfoDataEntity.getContractrepayplaninfo().getRepayplan());
            // Sorting comes before renumbering so that BASQQS follows date order. Example: entries
            // with BAHKRQ "30" then "10" end up as "10" numbered 1 and "30" numbered 2.
            Collections.sort(repayplan, new SortByDate());
            for (int i = 0; i < repayplan.size(); i++) {
                repayplan.get(i).setBASQQS(String.valueOf(i + 1));
            }
            // The adapter is created only on the first load; later loads reuse it and only notify
            // it.
            if (null == mRepaymentDeatilAdapter) {
                mRepaymentDeatilAdapter = new PlanAdapter(this, repayplan);
                rlvList.setAdapter(mRepaymentDeatilAdapter);
            }
            mRepaymentDeatilAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(CalculaterStateCashBackActivity.this, R.string.commone_server_error);
        }
    }

    private void getCntractrePlanInfo(String condition) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/contracts/{condition}/repayDetail")
                .setPathVariable("condition", condition)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The whole body is parsed as one CntractrePlanInfoDataEntity.
                        CntractrePlanInfoDataEntity cntractrePlanInfo = new Gson().fromJson(response, CntractrePlanInfoDataEntity.class);
                        initData(cntractrePlanInfo);
                    }

                    @Override
                    public void onError(Call call, String errMsg) {
                        ToastUtil.showShortToast(CalculaterStateCashBackActivity.this, errMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(CalculaterStateCashBackActivity.this, R.string.commone_server_error);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog that getCntractrePlanInfo opened before
                        // sending the request.
                        LoadingUtils.init(CalculaterStateCashBackActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * 根据时间排序
     */
    class SortByDate implements Comparator {
        /**
         * Orders entries by BAHKRQ parsed as an integer, smallest value first. A non-numeric value
         * throws here, and initData's catch turns that into the server error toast.
         */
        @Override
        public int compare(Object o1, Object o2) {
            CntractrePlanInfoDataEntity.RepayplanEntity s1 = (CntractrePlanInfoDataEntity.RepayplanEntity) o1;
            CntractrePlanInfoDataEntity.RepayplanEntity s2 = (CntractrePlanInfoDataEntity.RepayplanEntity) o2;
            return Integer.parseInt(s1.getBAHKRQ()) - Integer.parseInt(s2.getBAHKRQ());
        }
    }
}
