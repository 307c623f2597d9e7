/*
 * Edits the vehicle details of an application, submits them, and then moves on to the bank screen.
 * Once the views are bound, the screen creates an empty CarInfoEntity, shows today's date, and
 * loads saved details with a GET whose reply replaces that entity and refreshes the form. The Next
 * button copies the fields into the entity and posts it as JSON; the reply then either closes the
 * screen or opens BankActivity_, depending on the bankVerifyState extra. The tvNext link opens the
 * bank screen only once the loaded details carry a submit state of "1".
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.CarInfoEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 补车辆信息页面
 */
@EActivity(R.layout.activity_sign_carinfo)
public class CarInfoEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The annotation binds each field to the view whose id matches the field name, so renaming a
     * field needs the layout id renamed too.
     */
    @ViewById
    EditText etVIN, etColor, etMotorNum, etPlateNum, etDescribe;

    @ViewById
    TextView tvTime;

    @ViewById
    Button btnNext;

    @ViewById
    ImageView ivBack;

    @ViewById
    TextView tvNext;

    private String applyNum;
    /**
     * Replaced by the object parsed from the GET reply, and nothing set on the earlier instance is
     * carried over.
     */
    private CarInfoEntity carInfo;

    /**
     * The value "1" makes a successful submit close the screen instead of opening the bank screen.
     */
    private String mBankVerifyState;
    private String producttype;

    @AfterViews
    void init() {
        // initView runs first so that carInfo exists before the load starts and before any click
        // arrives.
        initView();
        initData();
    }

    private void initView() {
        carInfo = new CarInfoEntity();
        ivBack.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTime:
                showTimeDialog(tvTime);
                break;
            case R.id.btnNext:
                setCarInfo();
                postData();
                break;
            case R.id.tvNext:
                // Until the load sets a submit state of "1", the user is told to complete the
                // vehicle info. This includes the time before the reply arrives, when carInfo is
                // still the empty entity.
                if (TextUtils.isEmpty(carInfo.getSubmitState()) || !"1".equals(carInfo.getSubmitState())) {
                    ToastUtil.showLongToast(this,"请补全车辆信息！");
                }else {
                    goBank();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 666 returns three image URLs. They are stored on carInfo and sent with the
            // next submit.
            case 666:
                if (resultCode != RESULT_OK) break;

                Bundle bundle = data.getExtras();
                String imgAccreditUrl = bundle.getString("imgAccreditUrl");
                String imgHandUrl = bundle.getString("imgHandUrl");
                String imgSignUrl = bundle.getString("imgSignUrl");
                carInfo.setSignAuthBookImg(imgSignUrl);
                carInfo.setAuthBookImg(imgAccreditUrl);
                carInfo.setHoldAuthBookImg(imgHandUrl);
                break;
        }
    }

    private void initData() {

        Bundle extras = getIntent().getExtras();
        applyNum = extras.getString("applyNum");
        mBankVerifyState=extras.getString("bankVerifyState");
        producttype = extras.getString("type");

        // Today's date is the default, and it stays when the saved manufacture date is empty or
        // "0".
        String time = DateUtils.getTime(new Date());
        tvTime.setText(time);

        getData(applyNum);
    }

    private void goBank() {
        Intent intent=new Intent(this, BankActivity_.class);
        Bundle bundle=new Bundle();
        bundle.putString("applyNum", applyNum);
        bundle.putString("type",producttype);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showTimeDialog(final TextView textView) {
        // Start and end are both today's date and the end picker is hidden, so the dialog chooses
        // a single day. Only the first date passed to the callback is shown.
        TimePickerView pickerTime = new TimePickerView(this,
                TimePickerView.Type.YEAR_MONTH_DAY);
        Date date = new Date();
        pickerTime.setTime(date);
        pickerTime.setStartTime(DateUtils.getTime(date));
        pickerTime.setEndTime(DateUtils.getTime(date));
        pickerTime.hideEndTime();
        pickerTime.setCyclic(false);
        pickerTime.setCancelable(true);
        pickerTime
                .setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String date1, String date2) {
                        textView.setText(date1);
                    }
                });
        if (!pickerTime.isShowing()) {
            pickerTime.show();
        }
    }

    /**
     * 查询车辆信息
     */
    private void getData(String applyNum) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/onApplySign/getCarInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        // Gson returns null for an empty body; showUi then returns early, leaving
                        // the form and today's date unchanged.
                        carInfo = new Gson().fromJson(s, CarInfoEntity.class);
                        showUi(carInfo);
                    }
                });
    }

    private void setCarInfo() {
        carInfo.setColour(etColor.getText().toString().trim());
        carInfo.setVehicleLicensePlate(etPlateNum.getText().toString().trim());
        carInfo.setEngineNo(etMotorNum.getText().toString().trim());
        carInfo.setVehicleIdentifyNum(etVIN.getText().toString().trim());
        carInfo.setVehicleConfigDescription(etDescribe.getText().toString().trim());
        //出廠日期
        Date time = DateUtils.parseDate(tvTime.getText().toString().trim(), "yyyy-MM-dd");
        // The date field text is parsed as yyyy-MM-dd and written as yyyyMMdd for the server;
        // showUi converts it back the other way.
        String timeStr = DateUtils.getTime(time, "yyyyMMdd");
        carInfo.setDateOfManufacture(timeStr);
    }

    /**
     * 上传车辆信息
     */
    private void postData() {
        LoadingUtils.init(this).startLoadingDialog();
        // applyNum travels in the query string, while the body is the carInfo JSON.
        String url = MessageFormat.format("http://app.example/onApplySign/submitCarInfo?applyNum={0}", applyNum);
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(carInfo)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        // With the bankVerifyState extra equal to "1" the screen closes. Any other
                        // value, including null, opens the bank screen.
                        if ("1".equals(mBankVerifyState)){
                            finish();
                        }else {
                            goBank();
                        }
                    }
                });
    }


    private void showUi(CarInfoEntity carInfo) {

        if (carInfo == null) return;

        etVIN.setText(carInfo.getVehicleIdentifyNum());
        etColor.setText(carInfo.getColour());
        etMotorNum.setText(carInfo.getEngineNo());
        etPlateNum.setText(carInfo.getVehicleLicensePlate());
        etDescribe.setText(carInfo.getVehicleConfigDescription());
        //出厂日期
        String dateOfManufacture = carInfo.getDateOfManufacture();
        // An empty date, or the text "0", counts as unset and leaves the current text in place.
        if (!TextUtils.isEmpty(dateOfManufacture)&&!dateOfManufacture.equals("0")) {
            Date time = DateUtils.parseDate(dateOfManufacture, "yyyyMMdd");
            String timeStr = DateUtils.getTime(time);
            tvTime.setText(timeStr);
        }
    }
}
