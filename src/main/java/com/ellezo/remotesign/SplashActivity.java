/*
 * Runs the startup checks before a remote signing session and then hands off to
 * LaunchSignActivity. Once PermissionHelper reports that the permissions are granted, the launch
 * parameter is read from the intent and validated. Three chained asynchronous requests follow:
 * channel info, then routing, then signing fields. Each step starts only from the success callback
 * of the step before it and stores its result in a field that later steps read. Every failed check
 * or request ends in showErrorInfo.
 */
package com.ellezo.remotesign;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.bean.parameter.ParameterUtils;
import com.ellezo.remotesign.bean.parameter.SignParameter;
import com.ellezo.remotesign.bean.result.EsbOrgResult;
import com.ellezo.remotesign.bean.result.RouteResult;
import com.ellezo.remotesign.bean.result.SignFieldResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.permission.PermissionHelper;
import com.ellezo.remotesign.permission.PermissionInterface;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用界面
 */
public class SplashActivity extends BaseActivity implements PermissionInterface{

    /**
     * Read from the "parameter_signlaunch" intent extra; every request and the final intent are
     * built from its fields.
     */
    private SignParameter mSignParameter;
    /**
     * Kept after the first request so that handleRouteResult can later read its signUrl.
     */
    private EsbOrgResult mOrgResult;
    /**
     * Held only so that handleRouteResult can check the route's enable flag.
     */
    private RouteResult mRouteResult;

    //请求权限码
    private static final int BASIC_PERMISSIONS_REQUESTCODE = 102;
    /**
     * Created in checkPermissions, so onRequestPermissionsResult depends on onCreate having run
     * first.
     */
    private PermissionHelper mPermissionHelper;
    //基本权限
    private final String[] BASIC_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION,     //模糊定位
            Manifest.permission.ACCESS_FINE_LOCATION,       //精确定位
            Manifest.permission.WRITE_EXTERNAL_STORAGE,     //写文件夹
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,    //读取手机
            Manifest.permission.CAMERA,      //摄像头
            Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout loads here; no data is read until the permission callback fires.
        setContentView(R.layout.activity_launch);

        //检测权限
        checkPermissions();
    }


    /**
     * 检查权限
     */
    private void checkPermissions() {
        mPermissionHelper = new PermissionHelper(this, this);
        // The outcome arrives later through requestPermissionsSuccess or requestPermissionsFail,
        // because this activity is passed in as the PermissionInterface.
        mPermissionHelper.requestPermissions();
    }

    private void initData(){
        // A missing extras bundle and a failed cast both end in the same generic parameter error.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            try{
                // The try block also covers handleParameter, so an exception thrown during
                // validation or while building the first request shows the generic parameter error
                // too.
                mSignParameter = (SignParameter) bundle.get("parameter_signlaunch");
                handleParameter();
            } catch ( Exception e) {
                showErrorInfo(getResources().getString(R.string.sign_parameter_error),true);
            }
        }else{
            showErrorInfo(getResources().getString(R.string.sign_parameter_error),true);
        }

    }

    private void handleParameter(){
        if(mSignParameter != null ){
            // Checks run in a fixed order and stop at the first failure, each with its own
            // message. For example, a bank code with a businessType of 0 reports the business-type
            // message, and the later fields are never inspected.
            if(TextUtils.isEmpty(mSignParameter.getBankCode())){
                showErrorInfo(getResources().getString(R.string.sign_parameter_need_bankcode),true);
                return;
            }
            // businessType is an int, so 0 is treated as "not supplied".
            if(mSignParameter.getBusinessType() == 0){
                showErrorInfo(getResources().getString(R.string.sign_parameter_need_businessType),true);
                return;
            }
            if(TextUtils.isEmpty(mSignParameter.getAssurerNo())){
                showErrorInfo(getResources().getString(R.string.sign_parameter_need_assureno),true);
                return;
            }

            if(TextUtils.isEmpty(mSignParameter.getRegFrom())){
                showErrorInfo(getResources().getString(R.string.sign_parameter_need_regfrom),true);
                return;
            }
            if(TextUtils.isEmpty(mSignParameter.getBaseEsb())){
                showErrorInfo(getResources().getString(R.string.sign_parameter_need_esburl),true);
                return;
            }
            // Reached only when all five required fields are present; orderNo and userType are
            // passed on later without being checked.
            getEsbOrg();
        }else{
            showErrorInfo(getResources().getString(R.string.sign_parameter_error),true);
        }

    }

    /**
     * 获取资金通渠道信息
     */
    private void getEsbOrg(){
        if(mSignParameter != null ){
            // The request body carries only the bank code.
            JSONObject param = new JSONObject();
            param.put("bankCode",mSignParameter.getBankCode());
            String baseApi = TextUtils.isEmpty(mSignParameter.getBaseEsb())? "http://203.0.113.10:8998":mSignParameter.getBaseEsb();
            // The path is appended to baseEsb exactly as given.
            String url = baseApi + "/sign/getOrg";
            Call<EsbOrgResult> call = RetrofitHelper.getInstance().create(RequestService.class).getOrg(url,param);
            call.enqueue(new Callback<EsbOrgResult>() {
                @Override
                public void onResponse(Call<EsbOrgResult> call, Response<EsbOrgResult> response) {
                    EsbOrgResult result = response.body();
                    // Success needs an HTTP 2xx status, a parsed body and a code of "0". An HTTP
                    // 200 whose code is "1" takes the else branch and shows the server's msg.
                    if(response.isSuccessful() && result!= null && "0".equals(result.getCode())){
                        mOrgResult = result;
                        handleOrgResult();
                    }else{
                        // Retrofit's body() is null for non-2xx responses, so the local
                        // parameter-error string is used in that case.
                        showErrorInfo(result != null ? result.getMsg() : getResources().getString(R.string.sign_parameter_error),true);
                    }
                }

                @Override
                public void onFailure(Call<EsbOrgResult> call, Throwable t) {
                    // Reached on network or conversion failures, where no response exists.
                    showErrorInfo(getResources().getString(R.string.request_error_default),true);

                }
            });
        }else{
            showErrorInfo(getResources().getString(R.string.sign_parameter_error),true);
        }
    }

    private void handleOrgResult(){
        // When the org data is missing, the method returns without showing any message.
        if(mOrgResult != null &&  mOrgResult.getData() != null ){
            // 只有"1"可继续走路由流程
            if("1".equals(mOrgResult.getData().getIsNeedSign())){
                getEsbRoute();
            }else{
                showErrorInfo(getResources().getString(R.string.sign_error_cannot),true);
            }
        }

    }

    /**
     * 获取资金通路由信息
     */
    private void getEsbRoute(){
        if(mSignParameter != null ) {
            // Unlike the org request, this body is built by ParameterUtils from the whole
            // parameter object.
            JSONObject param = ParameterUtils.getEbsRouteParameter(mSignParameter);

            String baseApi = TextUtils.isEmpty(mSignParameter.getBaseEsb())? "http://203.0.113.10:8998":mSignParameter.getBaseEsb();
            String url = baseApi + "/bank/route";
            Call<RouteResult> call = RetrofitHelper.getInstance().create(RequestService.class).getRoute(url, param);
            call.enqueue(new Callback<RouteResult>() {
                @Override
                public void onResponse(Call<RouteResult> call, Response<RouteResult> response) {
                    RouteResult result = response.body();
                    if(response.isSuccessful() && result!= null && "0".equals(result.getCode())){
                        mRouteResult = result;
                        handleRouteResult();
                    }else{
                        // The fallback message here is the generic request error, not the
                        // parameter error used by getEsbOrg.
                        showErrorInfo(result != null ? result.getMsg() : getResources().getString(R.string.request_error_default),true);
                    }
                }

                @Override
                public void onFailure(Call<RouteResult> call, Throwable t) {
                    showErrorInfo(getResources().getString(R.string.request_error_default),true);

                }
            });
        }
    }

    private void handleRouteResult(){
        if(mRouteResult != null && mRouteResult.getData()!= null){
            // Only an enable value of exactly 1 continues. Any other value, or missing data, falls
            // through to the error below.
            if(mRouteResult!= null && mRouteResult.getData().getEnable() == 1){
                // Points the Retrofit helper at the signUrl from the org result. The sign-field
                // request that follows passes no URL of its own.
                RetrofitHelper.getInstance().setURL(mOrgResult.getData().getSignUrl());
                // The return skips the error message at the end of the method.
                getSignField(mSignParameter.getBankCode(), mSignParameter.getBusinessType());
                return;
            }
        }
        showErrorInfo(getResources().getString(R.string.sign_error_cannot),true);

    }

    /**
     * 获取签字域信息
     */
    private void getSignField(String bankCode,final int businessType){
        // The business type goes under the key "business_type", while the bank code uses
        // camelCase.
        JSONObject param = new JSONObject();
        param.put("bankCode",bankCode);
        param.put("business_type",businessType);
        // No URL argument is passed here, unlike the two earlier requests, so this call relies on
        // the helper URL set in handleRouteResult.
        Call<SignFieldResult> call = RetrofitHelper.getInstance().create(RequestService.class).getSignField(param);
        call.enqueue(new Callback<SignFieldResult>() {
            @Override
            public void onResponse(Call<SignFieldResult> call, Response<SignFieldResult> response) {
                SignFieldResult result = response.body();
                if(response.isSuccessful() && result!= null && "0".equals(result.getCode())){
                    // businessType is captured from the enclosing method, which is why that
                    // parameter is declared final.
                    handleSignFieldResult(result,businessType);
                }else{
                    showErrorInfo(result != null ? result.getMsg() : getResources().getString(R.string.request_error_default),true);
                }
            }

            @Override
            public void onFailure(Call<SignFieldResult> call, Throwable t) {
                showErrorInfo(getResources().getString(R.string.request_error_default),true);

            }
        });
    }

    private void handleSignFieldResult(SignFieldResult result,int businessType){
        // The list must be non-empty, and only the first entry's field type is forwarded.
        if(result.getData()!= null && !result.getData().isEmpty()){
            Intent intent = new Intent();
            intent.setClass(this, LaunchSignActivity.class);
            intent.putExtra("assurerNo",mSignParameter.getAssurerNo());
            intent.putExtra("launch_bank",mSignParameter.getBankCode());
            intent.putExtra("launch_orderno",mSignParameter.getOrderNo());
            intent.putExtra("launch_regfrom",mSignParameter.getRegFrom());
            intent.putExtra("launch_businesstype",businessType);
            intent.putExtra("launch_usertype",mSignParameter.getUserType());
            // Reading index 0 is safe because the emptiness check above has already passed.
            intent.putExtra("launch_sign_field",result.getData().get(0).getFieldType());

            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back from the signing
            // screen does not return here.
            finish();
        }else{
            showErrorInfo(getResources().getString(R.string.sign_error_cannot),true);
        }
    }


    /**
     * 权限申请处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper returns true when it recognised and handled the callback; any other request
        // goes to the default handling.
        if(mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)){
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String[] getPermissions() {
        // Returns the same array instance on every call.
        return BASIC_PERMISSIONS;
    }

    @Override
    public void requestPermissionsSuccess() {
        // The parameter flow starts only after the helper reports that the permissions are
        // granted.
        initData();
    }

    @Override
    public void requestPermissionsFail() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请开启必要的权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings so the user can grant
                        // the permissions there.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The splash finishes once settings opens, so coming back from settings
                        // does not resume the flow; the app must be launched again.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the screen without starting any requests.
                        finish();
                    }
                }).create().show();
    }

    @Override
    public int getPermissionsRequestCode() {
        // This request code is reported to PermissionHelper through the interface.
        return 10000;
    }
}
