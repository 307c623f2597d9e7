/*
 * Shows the product details of one repayment contract. initView reads the applyNum extra, sets up
 * the title bar and requests the contract details. The callback parses the JSON with Gson and,
 * when a contract section is present, initData copies its string fields into the TextViews and
 * derives two amounts. The loading dialog started before the request is stopped in onFinish, and
 * errors appear as a toast.
 */
package com.cysato.taimengbao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.ContractinfoDataEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Describe：还款-产品详情
 */
@EActivity(R.layout.activity_product_detail_repayment)
public class RepaymentProductDetailsActivity extends BaseActivity {
    @ViewById(R.id.conmmon_TextView_title)
    TextView tvTitle;
    @ViewById(R.id.conmmon_ImageView_left)
    ImageView ivBack;
    @ViewById(R.id.conmmon_ImageView_right)
    ImageView ivRight;
    @ViewById
    TextView tvCarType;
    @ViewById
    TextView tvCarBrand;
    @ViewById
    TextView tvCarModels;
    @ViewById
    TextView tvCarPrice;
    @ViewById
    TextView tvFinancingAmount;
    @ViewById
    TextView tvInsuranceAmount;
    @ViewById
    TextView tvTotalFinanceAmount;
    @ViewById
    TextView tvPayDown;
    @ViewById
    TextView tvFinanceTime;
    @ViewById
    TextView tvMonthPay;

    /**
     * The launching intent must carry extras with applyNum, because initView calls getString
     * directly on getExtras().
     */
    private String applyNum = "";

    @AfterViews
    void initView() {
        applyNum = getIntent().getExtras().getString("applyNum");
        tvTitle.setText(getString(R.string.contact_product_detail_title));
        ivRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepaymentProductDetailsActivity.this.finish();
            }
        });
        getContractInfo(applyNum);
    }

    private void initData(ContractinfoDataEntity.ContractinfoDataDetailEntity contractinfoDataDetailEntity) {
        //申请车型(车辆类型)
        tvCarType.setText(contractinfoDataDetailEntity.getBACLLX());
        //品牌
        tvCarBrand.setText(contractinfoDataDetailEntity.getBACLPP());
        //型号
        tvCarModels.setText(contractinfoDataDetailEntity.getBACLCX());
        //车辆售价
        tvCarPrice.setText(contractinfoDataDetailEntity.getBAXSJG());
        // The financing amount is the total minus the down payment, both parsed from strings; for
        // example "200000" and "50000" show 150000.0. A missing or non-numeric value makes parsing
        // throw, the exception is printed, and the field keeps its previous text.
        try {
            //融资金额=总金额-首付金额
            double financingMoney = new Double(contractinfoDataDetailEntity.getBATZZE()) - new Double(contractinfoDataDetailEntity.getBASFJE());
            tvFinancingAmount.setText(String.valueOf(financingMoney));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blank insurance parts are set to "0" on the entity itself, so the sum below treats them
        // as zero instead of failing to parse. For example "1200", empty and "300" give 1500.0.
        if (TextUtils.isEmpty(contractinfoDataDetailEntity.getBARYBJ())) {
            contractinfoDataDetailEntity.setBARYBJ("0");
        }
        if (TextUtils.isEmpty(contractinfoDataDetailEntity.getBARAXB())) {
            contractinfoDataDetailEntity.setBARAXB("0");
        }
        if (TextUtils.isEmpty(contractinfoDataDetailEntity.getBARBXJ())) {
            contractinfoDataDetailEntity.setBARBXJ("0");
        }
        try {
            //保险金额=三项费用之和
            double insuranceMoney = new Double(contractinfoDataDetailEntity.getBARYBJ())
                    + new Double(contractinfoDataDetailEntity.getBARAXB())
                    + new Double(contractinfoDataDetailEntity.getBARBXJ());
            tvInsuranceAmount.setText(String.valueOf(insuranceMoney));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.fillInStackTrace();
                tvInsuranceAmount.setText("0");
            }
        }
        //总融资金额
        tvTotalFinanceAmount.setText(contractinfoDataDetailEntity.getBATZZE());
        //首付
        tvPayDown.setText(contractinfoDataDetailEntity.getBASFJE());
        //融资期限
        tvFinanceTime.setText(contractinfoDataDetailEntity.getBARZQX());
        //月租月供
        tvMonthPay.setText(contractinfoDataDetailEntity.getBAYZYG());
    }

    void getContractInfo(String applyNum) {
        LoadingUtils.init(RepaymentProductDetailsActivity.this).startLoadingDialog();
        // setPathVariable fills the {applyNum} placeholder in the path with the given application
        // number.
        new OkHttpRequest.Builder().url("https://www.lender.example/contracts/{applyNum}/details").setPathVariable("applyNum", applyNum)
                .get(new BaseNetCallBack(RepaymentProductDetailsActivity.this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        ContractinfoDataEntity entity = new Gson().fromJson(result, ContractinfoDataEntity.class);
                        // When the response has no contractInfo section, every field keeps its
                        // layout text.
                        if (null != entity && entity.getContractInfo() != null) {
                            RepaymentProductDetailsActivity.this.initData(entity.getContractInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, String errorStr) {
                        // Shows the error string from the callback as a short toast; the fields
                        // stay unfilled.
                        ToastUtil.showShortToast(RepaymentProductDetailsActivity.this, errorStr);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog opened at the start of getContractInfo.
                        LoadingUtils.init(RepaymentProductDetailsActivity.this).stopLoadingDialog();
                    }
                });
    }
}
