/*
 * Collects GPS installation details for one application and posts them to the server. Province,
 * city and district are picked in that order through address popups, and each level keeps an id
 * next to its shown name. Choosing a higher level resets the levels below it and clears brand and
 * install way, because their option lists are fetched for the chosen province and city. Brand and
 * install way come from one lookup request, the install date from a picker built during init, and
 * the rest from text fields. Submitting checks every field, sends the shown names as JSON and
 * closes the page on success.
 */
package com.cysato.taimengbao.activity.gps_invite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.GPSInfoEntity;
import com.cysato.taimengbao.entity.SubmitGPSInfoEntity;
import com.cysato.taimengbao.ui.AddressPopupWindow;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * description：GPS信息填写页
 */
@EActivity(R.layout.activity_gps_info)
public class GPSInfoActivity extends BaseActivity {
    @ViewById
    TextView tvProvince;
    @ViewById
    TextView tvCity;
    @ViewById
    TextView tvDistrict;
    @ViewById
    EditText etDetailAddress;
    @ViewById
    TextView tvBrand;
    @ViewById
    TextView tvInstall;
    @ViewById
    EditText etName;
    @ViewById
    EditText etPhone;
    @ViewById
    TextView tvInstallDate;
    @ViewById
    Button btnSure;

    /**
     * Read from the "ApplyNum" intent extra in initView and sent with both the option lookup and
     * the submit; it stays null if the extra is absent.
     */
    private String applyNum;
    /**
     * Built once by showDialog during init; the install date click calls show on it, so init must
     * have run first.
     */
    TimePickerView pvTime;
    /**
     * The three ids act as "selected" flags. The TextViews hold placeholder text when nothing is
     * chosen, so only a non-null id proves a choice was made.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private int gpsType=0;//区分获取需要显示gsp的品牌还是gps安装方式的信息

    /**
     * Runs once views are bound; showDialog must run before any tap on the install date.
     */
    @AfterViews
    void init(){
        initView();

        showDialog();
    }

    private void initView() {
        applyNum = getIntent().getStringExtra("ApplyNum");

    }

    /**
     * One handler for every listed view, dispatched on the view id.
     */
    @Click({R.id.ivBack,R.id.tvProvince,R.id.tvCity,R.id.tvDistrict,R.id.tvBrand
        ,R.id.tvInstall,R.id.tvInstallDate,R.id.btnSure})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ivBack:
                finish();

                break;
            case R.id.tvProvince:
                // The province list is opened with "0","0"; the city and district lists below pass
                // the id chosen one level up.
                AddressPopupWindow province = new AddressPopupWindow(this,"0","0");
                province.setOnConfirmClickListener(new AddressPopupWindow.ConfirmClickListener() {
                    @Override
                    public void onConfirm(String name, String id) {
                        tvProvince.setText(name);
                        provinceId=id;
                        // The old city and district belong to the previous province, so their text
                        // goes back to the placeholders and their ids to null, which blocks the
                        // district picker and submit until they are chosen again. Brand and
                        // install way are cleared because their options depend on province and
                        // city.
                        tvCity.setText("市");
                        cityId=null;
                        tvDistrict.setText("区/县");
                        districtId=null;
                        tvBrand.setText("");
                        tvInstall.setText("");
                    }
                });
                province.show(tvProvince);

                break;
            case R.id.tvCity:
                // Without a province id there is no parent for the city list, so the tap only
                // shows a toast.
                if (provinceId==null){
                    ToastUtil.showShortToast(this,"请先选择省");

                    return;
                }

                AddressPopupWindow city = new AddressPopupWindow(this,"1",provinceId);
                city.setOnConfirmClickListener(new AddressPopupWindow.ConfirmClickListener() {
                    @Override
                    public void onConfirm(String name, String id) {
                        tvCity.setText(name);
                        cityId=id;
                        tvDistrict.setText("区/县");
                        districtId=null;
                        tvBrand.setText("");
                        tvInstall.setText("");
                    }
                });
                city.show(tvCity);

                break;
            case R.id.tvDistrict:
                if (cityId==null){
                    ToastUtil.showShortToast(this,"请先选择市");

                    return;
                }

                AddressPopupWindow distinct = new AddressPopupWindow(this,"2",cityId);
                distinct.setOnConfirmClickListener(new AddressPopupWindow.ConfirmClickListener() {
                    @Override
                    public void onConfirm(String name, String id) {
                        tvDistrict.setText(name);
                        // Only the district changes here; brand and install way stay because the
                        // lookup sends just the province and city names.
                        districtId=id;
                    }
                });
                distinct.show(tvDistrict);

                break;
            case R.id.tvBrand:
                // Set before the request and captured when the request is made, so each response
                // fills the field that was tapped for it.
                gpsType=0;
                getGPSInfo();

                break;
            case R.id.tvInstall:
                gpsType=1;
                getGPSInfo();

                break;
            case R.id.tvInstallDate:
                pvTime.show();

                break;
            case R.id.btnSure:
                submitGPSInfo();

                break;
        }
    }

    /**
     * Needs both province and city ids, and sends applyNum with the shown province and city names,
     * not their ids. If either id is missing it only shows a toast and starts no loading dialog.
     */
    private void getGPSInfo() {
        if (provinceId!=null&&cityId!=null){
            final int requestType=gpsType;
            LoadingUtils.init(this).startLoadingDialog();

            new OkHttpRequest.Builder().url("https://server.example/gpsConvention/getGpsInfo")
                    .addRequestParams("applyNum",applyNum)
                    .addRequestParams("installProvince",tvProvince.getText().toString())
                    .addRequestParams("installCity",tvCity.getText().toString())
                    .get(new BaseNetCallBack(this) {
                        @Override
                        public void onSuccess(Call call, String response) {
                            // Both option lists come in one response; the type captured for this
                            // request decides which one fills which field.
                            GPSInfoEntity gpsInfoEntity = new Gson().fromJson(response,GPSInfoEntity.class);
                            if (requestType==0){
                                CommonUtils.showBottomWheelDialog(GPSInfoActivity.this,tvBrand
                                        ,gpsInfoEntity.getInstallBrand());
                            }
                            else if (requestType==1){
                                CommonUtils.showBottomWheelDialog(GPSInfoActivity.this,tvInstall
                                        ,gpsInfoEntity.getInstallWay());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            // The loading dialog is closed in onFinish, so this only reports the
                            // message.
                            ToastMsgUtils.showShort(GPSInfoActivity.this,e.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            LoadingUtils.init(GPSInfoActivity.this).stopLoadingDialog();
                        }
                    });
        }else {
            ToastMsgUtils.showShort(this,"请先选择省、市");
        }
    }

    /**
     * Builds the year-month-day picker once. It opens on the current date, its start time comes
     * from today formatted with the yyyy-MM-dd pattern, and no end time is shown.
     */
    private void showDialog() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Date now=new Date();
        pvTime.setTime(now);
        pvTime.setStartTime(DateUtils.getTime(now,"yyyy-MM-dd"));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.hideEndTime();

        //设置选中回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time1, String time2) {
                // Only the first string is kept; submitGPSInfo treats an empty tvInstallDate as no
                // date chosen.
                tvInstallDate.setText(time1);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first gap. With all three ids set and the
     * address filled but tvBrand empty, only the brand toast shows and no request is sent. A
     * district id is required here, unlike in the option lookup.
     */
    private void submitGPSInfo(){
        if (provinceId!=null&&cityId!=null&&districtId!=null){
            // A null or empty text counts as missing; text made only of spaces passes.
            if (etDetailAddress.getText()==null|| "".equals(etDetailAddress.getText().toString())){
                ToastMsgUtils.showShort(this,"请输入详细地址");

                return;
            }

            if (tvBrand.getText()==null|| "".equals(tvBrand.getText().toString())){
                ToastMsgUtils.showShort(this,"请先选择品牌");

                return;
            }

            if (tvInstall.getText()==null|| "".equals(tvInstall.getText().toString())){
                ToastMsgUtils.showShort(this,"请先选择安装方式");

                return;
            }

            if (etName.getText()==null|| "".equals(etName.getText().toString())){
                ToastMsgUtils.showShort(this,"请输入姓名");

                return;
            }

            if (etPhone.getText()==null|| "".equals(etPhone.getText().toString())){
                ToastMsgUtils.showShort(this,"请输入店面联系电话");

                return;
            }

            if (tvInstallDate.getText()==null|| "".equals(tvInstallDate.getText().toString())){
                ToastMsgUtils.showShort(this,"请先选择日期");

                return;
            }

            // The loading dialog starts only after every check has passed, so the early returns
            // above never leave it open.
            LoadingUtils.init(this).startLoadingDialog();
            SubmitGPSInfoEntity siObj = new SubmitGPSInfoEntity();
            siObj.setApplyNum(applyNum);
            // The payload carries the shown names for province, city and district; the ids only
            // gate the pickers and this submit.
            siObj.setInstallProvince(tvProvince.getText().toString());
            siObj.setInstallCity(tvCity.getText().toString());
            siObj.setInstallCounty(tvDistrict.getText().toString());
            siObj.setInstallAddress(etDetailAddress.getText().toString());
            siObj.setInstallBrand(tvBrand.getText().toString());
            siObj.setInstallWay(tvInstall.getText().toString());
            siObj.setContactsName(etName.getText().toString());
            siObj.setContactsPhone(etPhone.getText().toString());
            siObj.setInstallDate(tvInstallDate.getText().toString());
            new OkHttpRequest.Builder().url("https://server.example/gpsConvention/submitGpsInfo")
                    .jsonContent(siObj)
                    .post(new BaseNetCallBack(this) {
                        @Override
                        public void onSuccess(Call call, String response) {
                            ToastMsgUtils.showShort(GPSInfoActivity.this,"GPS信息提交完成");

                            // The page closes only on success; on failure the form stays filled so
                            // it can be sent again.
                            GPSInfoActivity.this.finish();
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            ToastMsgUtils.showShort(GPSInfoActivity.this,e.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            LoadingUtils.init(GPSInfoActivity.this).stopLoadingDialog();
                        }
                    });
        }else {
            ToastMsgUtils.showShort(this,"请先选择省、市、区/县");
        }
    }
}
