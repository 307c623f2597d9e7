/*
 * Shows the repayment details of one contract, identified by the "condition" extra. Once the views
 * are ready, initView requests the contract's repayment plan over HTTP while a loading dialog
 * shows. On success the JSON is parsed with Gson, and initData fills the name, contract,
 * remaining-term and overdue texts, then sorts the plan entries by repayment date, renumbers them
 * and shows them in the list. The right header button opens the product details screen, passing
 * the same value as "applyNum".
 */
package com.cysato.taimengbao.activity.querycontract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.RepaymentProductDetailsActivity_;
import com.cysato.taimengbao.adapter.RepaymentDeatilAdapter;
import com.cysato.taimengbao.entity.CntractrePlanInfoDataEntity;
import com.cysato.taimengbao.ui.ReheightListView;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 还款详情页
 */
@EActivity(R.layout.activity_repay_detail_contact)
public class RepaymentDetailsActivity extends BaseActivity {

    @ViewById
    TextView tvName;
    @ViewById
    TextView tvContractTip;
    @ViewById
    TextView tvBackTip;
    @ViewById
    TextView tvOverdueTip;
    @ViewById
    ReheightListView rlvList;

    @ViewById
    TextView tvPayNum;

    private RepaymentDeatilAdapter mRepaymentDeatilAdapter;
    /**
     * Backing list of the adapter; initData clears and refills it in place so the adapter keeps
     * the same list object.
     */
    private ArrayList<CntractrePlanInfoDataEntity.RepayplanEntity> repayplan;
    private String condition;

    @AfterViews
    void initView() {

        repayplan = new ArrayList<CntractrePlanInfoDataEntity.RepayplanEntity>();
        // The list is made non-focusable so it does not take focus itself.
        rlvList.setFocusable(false);
        // The "condition" string is both the path value of the request and the applyNum passed on
        // from the right header button.
        condition = getIntent().getExtras().getString("condition");
        getCntractrePlanInfo(condition);
    }

    private void initData(CntractrePlanInfoDataEntity e) {
        tvName.setText(e.getContractrepayplaninfo().getBASQXM());
        //提示文字
        tvContractTip.setText(getString(R.string.contract_back_oneTip, e.getContractrepayplaninfo().getBASQBH(), e.getContractrepayplaninfo().getBASQZQ()));

        // Remaining periods are the total term minus the periods repaid, both parsed as integers.
        // A term of 12 with 9 repaid gives 3 and the count text; 12 and 12 give 0 and the
        // all-repaid text.
        int dif = Integer.parseInt(e.getContractrepayplaninfo().getBASQZQ()) - Integer.parseInt(e.getContractrepayplaninfo().getBAYHQS());
        if (dif > 0) {
            tvPayNum.setText(getString(R.string.contract_back_tip, dif));
        } else {
            tvPayNum.setText(R.string.contract_back_all);
        }


        // Overdue days count as 0 when the field is empty, so an empty value shows the on-time
        // text and hides the overdue tip.
        int yuqi = TextUtils.isEmpty(e.getContractrepayplaninfo().getBAYQTS()) ? 0 : Integer.parseInt(e.getContractrepayplaninfo().getBAYQTS());
        if (yuqi > 0) {
            tvOverdueTip.setVisibility(View.VISIBLE);
            tvBackTip.setText(getString(R.string.contract_back_twoTip, e.getContractrepayplaninfo().getBAYHQS()));
            // The overdue interest shown falls back to "0" when the field is empty.
            String strYQNum = "0";
            if (!TextUtils.isEmpty(e.getContractrepayplaninfo().getBAYQLX())) {
                strYQNum = e.getContractrepayplaninfo().getBAYQLX();
            }
            tvOverdueTip.setText(getString(R.string.contract_back_threeTip, e.getContractrepayplaninfo().getBAYQQS(), e.getContractrepayplaninfo().getBAYQTS(), strYQNum));
        } else {
            // INVISIBLE hides the tip but keeps its space in the layout.
            tvOverdueTip.setVisibility(View.INVISIBLE);
            tvBackTip.setText(getString(R.string.contract_back_twoTipOk, e.getContractrepayplaninfo().getBAYHQS()));
        }
        repayplan.clear();
        repayplan.addAll(e.getContractrepayplaninfo().getRepayplan());
        // After sorting, each entry's period number is rewritten as its 1-based position, so the
        // earliest date becomes "1", the next "2", and so on.
        Collections.sort(repayplan, new SortByDate());
        for (int i = 0; i < repayplan.size(); i++) {
            repayplan.get(i).setBASQQS(i + 1 + "");
        }
        // The adapter is created and attached only on the first load; later loads only notify it
        // that the list changed.
        if (mRepaymentDeatilAdapter == null) {
            mRepaymentDeatilAdapter = new RepaymentDeatilAdapter(this, repayplan);
            rlvList.setAdapter(mRepaymentDeatilAdapter);
        }
        mRepaymentDeatilAdapter.notifyDataSetChanged();

    }

    /**
     * Orders plan entries by their repayment date field, parsed as an integer, in ascending order:
     * values 5 and 12 give 5 - 12 = -7, so 5 comes first.
     */
    class SortByDate implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            CntractrePlanInfoDataEntity.RepayplanEntity plan1 = (CntractrePlanInfoDataEntity.RepayplanEntity) o1;
            CntractrePlanInfoDataEntity.RepayplanEntity plan2 = (CntractrePlanInfoDataEntity.RepayplanEntity) o2;
            return Integer.parseInt(plan1.getBAHKRQ()) - Integer.parseInt(plan2.getBAHKRQ());
        }
    }


    @Click({R.id.conmmon_ImageView_left, R.id.conmmon_ImageView_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.conmmon_ImageView_left:
                finish();
                break;
            case R.id.conmmon_ImageView_right:
                Intent mIntent = new Intent(this, RepaymentProductDetailsActivity_.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("applyNum", condition);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 还款计划查询
     */
    private void getCntractrePlanInfo(String applyNum) {
        // The loading dialog started here is stopped in onFinish.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/contracts/{condition}/repayDetail")
                .setPathVariable("condition",applyNum).get(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String dataStr) {
                // The response body is parsed straight into the entity and shown; onError shows
                // the server's message instead, and onFailure shows a generic server-error text.
                Gson g = new Gson();
                CntractrePlanInfoDataEntity entity = g.fromJson(dataStr, CntractrePlanInfoDataEntity.class);
                initData(entity);
            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtil.showShortToast(RepaymentDetailsActivity.this, errorMessage);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtil.showShortToast(RepaymentDetailsActivity.this, R.string.commone_server_error);
            }

            @Override
            public void onFinish() {
                LoadingUtils.init(RepaymentDetailsActivity.this).stopLoadingDialog();
            }
        });
    }

}
