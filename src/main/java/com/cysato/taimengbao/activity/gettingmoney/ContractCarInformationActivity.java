/*
 * Shows the vehicle details of a contract and lets the user check its chassis number. onCreate
 * reads applyNum from the starting Intent and, when it is present, fetches car info and fills the
 * text views through showUi. A missing applyNum leaves the page with its layout text. The
 * validation button sends the VIN shown in tvCarInfo1 to a second endpoint and opens
 * ChassisNumberValidationActivity with the parsed VehicleInfoEntity. Both requests start a loading
 * dialog first and report through BaseNetCallBack subclasses tied to this activity.
 */
package com.cysato.taimengbao.activity.gettingmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.CarInfoEntity;
import com.cysato.taimengbao.entity.newonline.VehicleInfoEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.Date;

import okhttp3.Call;

/**
 * 合同车辆信息页面
 */

public class ContractCarInformationActivity extends BaseActivity {
    @BindView(R.id.iv_car_info_back)
    ImageView ivCarInfoBack;
    @BindView(R.id.tv_car_info1)
    TextView tvCarInfo1;
    @BindView(R.id.btn_car_info_validation)
    Button btnCarInfoValidation;
    @BindView(R.id.tv_car_info2)
    TextView tvCarInfo2;
    @BindView(R.id.tv_car_info3)
    TextView tvCarInfo3;
    @BindView(R.id.tv_car_info4)
    TextView tvCarInfo4;
    @BindView(R.id.tv_car_info5)
    TextView tvCarInfo5;
    @BindView(R.id.tv_car_info6)
    TextView tvCarInfo6;
    @BindView(R.id.btn_contract_confirm)
    Button btnContractConfirm;
    /**
     * Last car info parsed by getData; stays null until that request succeeds.
     */
    private CarInfoEntity carInfo;
    /**
     * Application number from the Intent extra "applyNum"; null or empty means no request is made.
     */
    private String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_car_information);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);

        applyNum = getIntent().getStringExtra("applyNum");
        if (TextUtils.isEmpty(applyNum)) {
            return;
        } else {
            getData(applyNum);
        }
    }

    @OnClick({R.id.iv_car_info_back, R.id.btn_car_info_validation, R.id.btn_contract_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car_info_back:
                finish();
                break;
            case R.id.btn_car_info_validation:
                // tvCarInfo1 holds a VIN only after showUi has run, so a tap before getData
                // succeeds usually gets the toast. The trimmed text only decides whether to query;
                // the request gets the text as displayed.
                if (!TextUtils.isEmpty(tvCarInfo1.getText().toString().trim())) {
                    getVehicleDetail(tvCarInfo1.getText().toString());
                } else {
                    ToastUtil.showShortToast(this, "未查询到车架号");
                }
                break;
            // Confirm only closes the page, like back; nothing is sent from here.
            case R.id.btn_contract_confirm:
                finish();
                break;
        }
    }

    /**
     * On success the whole parsed entity goes to the validation page under the extra "entity", so
     * VehicleInfoEntity must be a type putExtra accepts.
     */
    private void getVehicleDetail(String vin) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/requestPayment/getVehicleInfo")
                .addRequestParams("vin", vin)
                .get(new BaseNetCallBack(ContractCarInformationActivity.this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        LogUtils.i("joh", "result = " + s);
                        VehicleInfoEntity vehicleInfoEntity = new Gson().fromJson(s, VehicleInfoEntity.class);
                        Intent intent = new Intent(ContractCarInformationActivity.this, ChassisNumberValidationActivity.class);
                        intent.putExtra("entity", vehicleInfoEntity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(ContractCarInformationActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(ContractCarInformationActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Only onSuccess is overridden, so errors and failures get BaseNetCallBack's default handling
     * and the text views keep their layout text.
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onApplySign/getCarInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(ContractCarInformationActivity.this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        // Stored in carInfo as well as shown, so the result outlives this
                        // callback.
                        carInfo = new Gson().fromJson(s, CarInfoEntity.class);
                        showUi(carInfo);
                    }
                });
    }

    /**
     * A null entity leaves every view unchanged. tvCarInfo3 is set only when the manufacture date
     * is usable, so otherwise it keeps its earlier text.
     */
    private void showUi(CarInfoEntity carInfo) {
        if (carInfo == null) {
            return;
        }
        tvCarInfo1.setText(carInfo.getVehicleIdentifyNum());
        tvCarInfo2.setText(carInfo.getColour());
        tvCarInfo4.setText(carInfo.getEngineNo());
        tvCarInfo5.setText(carInfo.getVehicleLicensePlate());
        tvCarInfo6.setText(carInfo.getVehicleConfigDescription());
        String dateOfManufacture = carInfo.getDateOfManufacture();
        // "0" counts as no date, like null or empty. An eight-digit year, month and day string is
        // parsed with yyyyMMdd and then reformatted by DateUtils.getTime.
        if (!TextUtils.isEmpty(dateOfManufacture) && !dateOfManufacture.equals("0")) {
            Date date = DateUtils.parseDate(dateOfManufacture, "yyyyMMdd");
            tvCarInfo3.setText(DateUtils.getTime(date));
        }
    }
}
