/*
 * Shows a breakdown of fees for one application. onCreate reads the application number from the
 * launching intent and immediately requests the signing information for it. The success callback
 * parses the response into WxSign.DataBean with Gson, and updateUi writes each fee into its
 * TextView. The back button finishes the activity.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.SignError;
import com.cysato.taimengbao.entity.contractsign.WxSign;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.lang.reflect.Type;

import okhttp3.Call;

public class CreditFinanceAmountActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.history)
    TextView history;
    @BindView(R.id.gzshui)
    TextView gzshui;
    @BindView(R.id.jzmoney)
    TextView jzmoney;
    @BindView(R.id.yanbao)
    TextView yanbao;
    @BindView(R.id.gps)
    TextView gps;
    @BindView(R.id.qxbaofei)
    TextView qxbaofei;
    @BindView(R.id.sybaofei)
    TextView sybaofei;
    @BindView(R.id.ccshui)
    TextView ccshui;
    @BindView(R.id.ywbz)
    TextView ywbz;
    @BindView(R.id.xfws)
    TextView xfws;
    @BindView(R.id.other)
    TextView other;

    String applyNum;
    /**
     * Starts as an empty bean, is replaced in onSuccess by the parsed response, and is then handed
     * to updateUi.
     */
    private WxSign.DataBean sign = new WxSign.DataBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_finance_amount);
        // Must come after setContentView, because binding looks the views up in the layout that
        // call installed.
        ButterKnife.bind(this);
        tvTitle.setText("信用融资额");
        Intent intent = getIntent();
        applyNum = intent.getStringExtra("applyNum");
        // applyNum is whatever the intent carried under "applyNum", and it is passed to the
        // request unchanged, null included.
        getSignParma(applyNum);
    }

    public void getSignParma(String applyNum){
        // Shows a loading dialog before the request starts. BaseNetCallBack, built with this
        // activity, receives the outcome.
        LoadingUtils.init(CreditFinanceAmountActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onApplySign/querySignInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(CreditFinanceAmountActivity.this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        Gson gson = new Gson();
                        // The TypeToken gives Gson the target type. The whole response body is
                        // parsed as a DataBean, not as a wrapper object.
                        Type type = new TypeToken<WxSign.DataBean>() {
                        }.getType();
                        sign = gson.fromJson(response, type);
                        updateUi(sign);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Parses the raw response as SignError to read its status. Any parse or
                        // access failure is caught and printed.
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<SignError>() {

                            }.getType();
                            SignError signError = gson.fromJson(response, type);
                            if (signError.getStatus().equals("ERROR")) {
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                    }
                });

    }

    private void updateUi(WxSign.DataBean sign) {
        // Only the first five fees are trimmed before display. The rest are shown exactly as
        // returned.
        gzshui.setText(sign.getPurchaseTax().trim());//购置税
        jzmoney.setText(sign.getRetrofittingFee().trim());//加装费用
        yanbao.setText(sign.getExtendedWarranty().trim());//延保费用
        gps.setText(sign.getGps().trim());//GPS费用
        qxbaofei.setText(sign.getCompulsoryInsurance().trim());//强险费用
        ccshui.setText(sign.getVehicleTax());//车船税
        ywbz.setText(sign.getUnexpected());
        xfws.setText(sign.getXfws());
        other.setText(sign.getOtherFee());//其他费用
        sybaofei.setText(sign.getCommercialInsurance());//商业保险
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
       finish();
    }


}
