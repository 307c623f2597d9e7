/*
 * Collects the dealer, plate type and pledge city/company for a used-car application identified by
 * "uniqueMark". init loads any saved car and pledge data into carInfo and fills the fields. The
 * dealer comes back from DistributorActivity_, and city and company come from a wheel dialog fed
 * by a city request for "productId". On submit, check requires a dealer and a city, and
 * postPledgeInfo copies the text fields into carInfo's pledge object and posts the whole carInfo
 * as JSON. On success the screen opens FinanceInfoActivity_ and closes itself.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CarInfoPledgeEntity;
import com.cysato.taimengbao.entity.newonline.CarPledgeInfoEntity;
import com.cysato.taimengbao.entity.newonline.LeaseBackCityDataEntity;
import com.cysato.taimengbao.entity.newonline.LeaseBackCityEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 二手车 车辆抵押信息: 经销商、车牌性质、代业城市 / 公司。
 * 提交后(与车辆信息一起 addCarAndPledgeInfo)进入融资信息。
 */
@EActivity(R.layout.activity_newonline_vehicle_mortgage)
public class VehicleMortgageActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvName; //经销商
    @ViewById
    TextView tvLicenseNature; //车牌性质
    @ViewById
    TextView tvCity; //代业城市
    @ViewById
    TextView tvCompany; //代业公司
    @ViewById
    TextView tvInput; //提交

    /**
     * Starts as an empty entity so postPledgeInfo has an object even if loading fails or parses to
     * null. It also carries the car data, so any car fields loaded from the server are posted back
     * unchanged.
     */
    CarInfoPledgeEntity carInfo;
    String uniqueMark;
    String productId;
    String name;

    @AfterViews
    void init() {
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        productId = getIntent().getStringExtra("productId");
        name = getIntent().getStringExtra("name");
        // A missing name leaves the title ending with the dash.
        tvTitle.setText("车辆抵押信息-" + (name == null ? "" : name));
        carInfo = new CarInfoPledgeEntity();
        getPledgeInfo(uniqueMark);
    }

    @Click({R.id.ivBack, R.id.tvName, R.id.tvCity, R.id.tvInput})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvName:
                Intent intent = new Intent(this, DistributorActivity_.class);
                intent.putExtra("productId", productId);
                // onActivityResult accepts the reply for request code 1000 only when the result
                // code is 1001.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tvCity:
                getCityData(productId);
                break;
            case R.id.tvInput:
                if (check()) {
                    postPledgeInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1001 && data != null) {
            tvName.setText(data.getStringExtra("name"));
        }
    }

    private void getPledgeInfo(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/getCarAndPledgeInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // If parsing gives null, the empty carInfo is kept. showUi still runs and
                        // returns early because there is no pledge object.
                        CarInfoPledgeEntity entity = new Gson().fromJson(response, CarInfoPledgeEntity.class);
                        if (entity != null) {
                            carInfo = entity;
                        }
                        showUi();
                    }
                });
    }

    private void showUi() {
        CarPledgeInfoEntity pledge = carInfo.getCarPledgeDto();
        if (pledge == null) {
            return;
        }
        tvName.setText(pledge.getSaler());
        // An empty plate type shows a default label. postPledgeInfo reads the text view, so that
        // default is what gets submitted.
        tvLicenseNature.setText(TextUtils.isEmpty(pledge.getLicenseAttribute()) ? "回租赁" : pledge.getLicenseAttribute());
        tvCity.setText(pledge.getPledgeCity());
        tvCompany.setText(pledge.getPledgeCompany());
    }

    /**
     * Only dealer and city are required. Company and plate type are not checked.
     */
    private boolean check() {
        if (TextUtils.isEmpty(tvName.getText())) {
            ToastUtil.showShortToast(this, "请选择经销商");
            return false;
        }
        if (TextUtils.isEmpty(tvCity.getText())) {
            ToastUtil.showShortToast(this, "请选择代业城市");
            return false;
        }
        return true;
    }

    private void postPledgeInfo() {
        // A pledge object is created when the load returned none, so the setters below always have
        // a target.
        if (carInfo.getCarPledgeDto() == null) {
            carInfo.setCarPledgeDto(new CarPledgeInfoEntity());
        }
        CarPledgeInfoEntity pledge = carInfo.getCarPledgeDto();
        pledge.setSaler(tvName.getText().toString());
        pledge.setLicenseAttribute(tvLicenseNature.getText().toString());
        pledge.setPledgeCity(tvCity.getText().toString());
        pledge.setPledgeCompany(tvCompany.getText().toString());
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onLineApply/addCarAndPledgeInfo?uniqueMark=" + uniqueMark)
                .jsonContent(carInfo)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(VehicleMortgageActivity.this, "提交抵押信息成功");
                        Intent intent = new Intent(VehicleMortgageActivity.this, FinanceInfoActivity_.class);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("name", name);
                        startActivity(intent);
                        // This screen finishes so that going back from the finance screen does not
                        // return here.
                        finish();
                    }
                });
    }

    private void getCityData(String productId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/core/getLeaseBackCity")
                .addRequestParams("productId", productId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        LeaseBackCityDataEntity entity = new Gson().fromJson(response, LeaseBackCityDataEntity.class);
                        // When there are no rows, no dialog appears and the user gets no message.
                        if (entity != null && entity.getDataRows() != null) {
                            showCityDialog(entity.getDataRows());
                        }
                    }
                });
    }

    private void showCityDialog(final ArrayList<LeaseBackCityEntity> cityList) {
        final BottomWheelDialog bottomWheelDialog = new BottomWheelDialog(this);
        bottomWheelDialog.setWheelData(cityList);
        bottomWheelDialog.setWheelSize(3);
        bottomWheelDialog.setWheelAdaper(new BaseWheelAdapter<LeaseBackCityEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                // A new item view is inflated on every call; convertView is not reused.
                View view = LayoutInflater.from(VehicleMortgageActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvCityName = view.findViewById(R.id.tvName);
                tvCityName.setText(cityList.get(position).getBASZCS());
                return view;
            }
        });
        bottomWheelDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<LeaseBackCityEntity>() {
            @Override
            public void onConfirmClick(LeaseBackCityEntity entity) {
                // Confirming sets city and company from the same entry, keeping the two
                // consistent.
                tvCity.setText(entity.getBASZCS());
                tvCompany.setText(entity.getBADYGS());
                bottomWheelDialog.dismiss();
            }
        });
        bottomWheelDialog.show();
    }
}
