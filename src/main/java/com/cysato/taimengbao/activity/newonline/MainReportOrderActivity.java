/*
 * Hub screen for one loan application: it reads the application's identifiers from the launching
 * intent, and each tapped row opens a sub-screen with the subset of those extras that screen
 * needs. For used cars (isNewCar false), every resume fetches the evaluation result, and showUi
 * stores it in status, which gates the vehicle, financing, commit and evaluate actions. Commit
 * first fetches the public IP, then submitApply sends it along with the device id, OS, brand and
 * model, and the latest Baidu location fix held in locationStr. Location runs between onResume and
 * onStop: the listener is registered and started on resume, and removed and stopped on stop.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.EvaluateEntity;
import com.cysato.taimengbao.service.LocationService;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation ties this class to the report-order layout; MainReportOrderActivity_ is the
 * subclass that gets launched, and it binds the fields below and wires the clicks.
 */
@EActivity(R.layout.activity_report_order_main)
public class MainReportOrderActivity extends BaseActivity{
    @ViewById
    TextView tvTitle;

    /**
     * These rows are bound so the subclass can attach click listeners to them; this class never
     * reads them directly.
     */
    @ViewById
    RelativeLayout rlVehicleInfo,rlFinancingInfo,rlCustomerDetailInfo,rlCustomerJobInfo,
            rlJointApplicants,rlJointEnclosure;

    /**
     * Bound but never read or wired to a click here.
     */
    @ViewById
    LinearLayout llMenuOne,llMenuTwo;

    @ViewById
    TextView tvCommit,tvEvaluate;

    String uniqueMark,name,productId,carType,applyNum;
    boolean isNewCar;
    /**
     * Stays 0 for new cars because no evaluation is fetched for them. Values 0 and 1000 unlock
     * vehicle info, financing and commit, and values 1 and 1000 unlock the evaluate button; any
     * other value from the server blocks both groups.
     */
    int status=0;//旧车评估状态

    @AfterViews
    void init() {
        //从这几个跳转，传入uniquemark，以及车型信息
        uniqueMark=getIntent().getStringExtra("uniqueMark");
        productId=getIntent().getStringExtra("productId");
        carType=getIntent().getStringExtra("carType");
        applyNum=getIntent().getStringExtra("applyNum");
        name=getIntent().getStringExtra("name");
        // A missing isNewCar extra defaults to true, which hides evaluation and leaves status at
        // 0, so every gated action is unlocked.
        isNewCar = getIntent().getBooleanExtra("isNewCar", true);
        // String concatenation turns a missing name extra into the text null in the title.
        tvTitle.setText("报单-"+name);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the evaluation screen re-queries the result
        // and refreshes both status and the button label.
        if(isNewCar){
            tvEvaluate.setVisibility(View.GONE);
        }else{
            tvEvaluate.setVisibility(View.VISIBLE);
            getEvaluateResult(uniqueMark);
        }
        // Registration and start happen on every resume and are undone in onStop, which keeps
        // listener registrations paired.
        startBaiduLBS();
    }

    @Click({R.id.ivBack,R.id.rlCustomerDetailInfo,R.id.rlCustomerJobInfo,R.id.rlVehicleInfo,R.id.rlFinancingInfo,
            R.id.tvCommit,R.id.tvEvaluate,R.id.rladdress,R.id.rlJointEnclosure,R.id.rlJointApplicants})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlCustomerDetailInfo:
                intent = new Intent(this, CustomerInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                intent.putExtra("applyNum", applyNum);
                startActivity(intent);
                break;
            case R.id.rlCustomerJobInfo://工作信息。
                intent = new Intent(this, CustomerJobInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.rlFinancingInfo:
                // Financing opens only for status 0 or 1000; every other status shows a toast
                // instead.
                if(status==0 || status==1000) {
                    intent = new Intent(this, FinanceInfoActivity_.class);
                    intent.putExtra("uniqueMark", uniqueMark);
                    intent.putExtra("applyNum", applyNum);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }else
                    ToastUtil.showLongToast(this,"二手车未通过评估");
                break;
            case R.id.rlJointApplicants:
                intent = new Intent(this, TogetherProposerActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.rlJointEnclosure:
                intent = new Intent(this, EnclosureActivity_.class);
                intent.putExtra("name", name);
                intent.putExtra("uniqueMark", uniqueMark);
                startActivity(intent);
                break;

            case R.id.rlVehicleInfo:
                // Both vehicle screens receive the same five extras; only the target class depends
                // on isNewCar.
                if(status==0 || status==1000) {
                    if (isNewCar) {
                        intent = new Intent(this, NewCarInfoActivity_.class);
                        intent.putExtra("productId", productId);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("name", name);
                        intent.putExtra("applyNum", applyNum);
                        intent.putExtra("carType", carType);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, OldCarInfoActivity_.class);
                        intent.putExtra("productId", productId);
                        intent.putExtra("uniqueMark", uniqueMark);
                        intent.putExtra("applyNum", applyNum);
                        intent.putExtra("name", name);
                        intent.putExtra("carType", carType);
                        startActivity(intent);
                    }
                }else
                    ToastUtil.showLongToast(this,"二手车未通过评估");
                break;
            case R.id.rladdress:
                intent = new Intent(this, CustomerHouseInfoActivity_.class);
                intent.putExtra("uniqueMark", uniqueMark);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.tvCommit:
                // Commit does not submit directly: getIp runs first, and its response callback
                // calls submitApply.
                if(status==0 || status==1000) {
                    getIp();
                }else
                    ToastUtil.showLongToast(this,"二手车未通过评估");
                break;
            case R.id.tvEvaluate:
                //去评估或再评估时，获取评估单号后进入评估界面
                if(status==1 ||status==1000){
                    if(status==1){
                        getEtNum();
                    }else{
                        getEtNum();
                    }
                }else
                    ToastUtil.showLongToast(this,"二手车未通过评估");
                break;
        }
    }

    /**
     * Fetches a new evaluation number and passes the raw response body unchanged as carBillId,
     * together with uniqueMark, to the evaluation screen.
     */
    private void getEtNum() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://wx.app.example/onLineApply/getUsedCarEvaluationNum").get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String carBillId) {
                super.onSuccess(call, carBillId);
                Intent intent = new Intent(MainReportOrderActivity.this,EvaluateActivity_.class);
                intent.putExtra("uniqueMark",uniqueMark);
                intent.putExtra("carBillId",carBillId);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends all collected values as query parameters of a GET request. On success it shows a toast
     * and finishes this screen. Location is sent as it is, so it is an empty string when no fix
     * with a city has arrived yet.
     */
    private void submitApply(String uniqueMark, String unitId, String ip, String LBS, String operatingSystem, String equipmentModel) {
        new OkHttpRequest.Builder().url("https://wx.app.example/onLineApply/applySubmit").addRequestParams("uniqueMark", uniqueMark)
                .addRequestParams("deviceId",unitId).addRequestParams("ipAddress",ip).addRequestParams("location",LBS)
                .addRequestParams("os",operatingSystem).addRequestParams("brand",equipmentModel)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        ToastUtil.showLongToast(MainReportOrderActivity.this,"提交审核成功！");
                    finish();
                    }
                });
    }

    /**
     * Parses the response into EvaluateEntity and converts its status string with Integer.parseInt
     * before passing it to showUi.
     */
    private void getEvaluateResult(String uniqueMark) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://wx.app.example/onLineApply/getUsedCarEvaluationResult").addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        EvaluateEntity entity=new Gson().fromJson(s,EvaluateEntity.class);
                        showUi(Integer.parseInt(entity.getStatus()));
                    }
                });
    }

    private void showUi(int i) {
        // Status is stored before the switch, so codes without a case here still gate the click
        // handlers. Example: 1100 sets the label, and because it is neither 0, 1 nor 1000, every
        // gated action stays blocked.
        status=i;
        switch (i) {
            case 0://默认是没评估
                break;
            case 1:
                tvEvaluate.setText("去评估");
                break;
            case 100:
                tvEvaluate.setText("评估中");
                break;
            case 1100:
                tvEvaluate.setText("评估失败");
                break;
            case 1000:
                tvEvaluate.setText("再评估");
                break;
        }
    }

    //获取终端设备信息
    private String getDeviceId_2() {
        // Reads the telephony device id, which submitApply sends as deviceId.
        return ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    private void getIp() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://pv.sohu.com/cityjson?ie=utf-8").get(new BaseNetCallBack(){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The reply is expected as a prefix, then '=', then JSON; the piece after the
                // first '=' (and before any second one) is parsed. With no '=' in the reply the
                // value is empty and parsing fails.
                String[] split = response.split("=");
                String value = split.length > 1 ? split[1].trim() : "";
                String ipAddress="";
                // A parse failure leaves ipAddress empty, and the submission still goes ahead with
                // that empty value.
                try {
                    JSONObject object=new JSONObject(value);
                    ipAddress=object.getString("cip");
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }

                // Whatever locationStr holds at the moment the IP reply arrives is what gets
                // submitted.
                submitApply(uniqueMark,getDeviceId_2(),ipAddress,locationStr,getSystemVersion(),getSystemModel());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                //应答不是 JSON 时在 onResponse 里已处理
                if (!(e instanceof JSONException)) {
                    LoadingUtils.init(MainReportOrderActivity.this).stopLoadingDialog();
                    ToastUtil.showShortToast(MainReportOrderActivity.this, "获取IP失败");
                }
            }
        });
    }

    private String getSystemVersion(){
        // Example: a release of 9 gives Android9, with no space between the two parts.
        return "Android"+ Build.VERSION.RELEASE;
    }
    private String getSystemModel(){
        // Brand and model are joined by a single space and sent as the brand parameter.
        return Build.BRAND+" "+Build.MODEL;
    }

    LocationService locationService;
    /**
     * Starts empty and holds "longitude,latitude" once a fix with a city arrives; it is never
     * cleared afterwards.
     */
    String locationStr="";

    //百度定位
    private void startBaiduLBS() {
        // The location service comes from the application instance; this screen only attaches its
        // own listener to it.
        locationService = MyApplication.getInstance().locationService;
        //注册监听
        locationService.registerListener(mListener);
        //设置定位配置模式
        int type = getIntent().getIntExtra("from", 0);
        // A "from" extra of 0 (also when absent) applies the default option and 1 applies
        // getOption; any other value keeps whatever option the service already holds.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        //开始定位
        locationService.start();
    }
    @Override
    protected void onStop() {
        // Pairs with the registration in startBaiduLBS; this relies on onResume having run first,
        // because locationService is only assigned there.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes and server-error fixes are ignored, and location keeps running.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    // Example: longitude 121.5 and latitude 31.2 give "121.5,31.2".
                    locationStr=bdLocation.getLongitude()+","+bdLocation.getLatitude();
                }
                // Location stops after the first non-error fix even when the city is empty, so
                // locationStr can stay empty until the next resume restarts location.
                locationService.stop();
            }
        }
    };



}
