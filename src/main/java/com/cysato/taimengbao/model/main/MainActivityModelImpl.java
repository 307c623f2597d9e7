/*
 * Runs the home screen's network requests and passes their outcomes either to a
 * MainActivityCallBack or into stored preferences. getSxbCarUrl, getMainInfo and getHomeListNum
 * report through the callback. The two postAddressInfo overloads send login location data, and the
 * second one also saves the returned login details through SharedPreferencesUtils. getHostUserInfo
 * chains into getAppQueryUserName, which opens InvitationCodeActivity2 with both responses. The
 * Activity passed in at construction is the Context for dialogs, toasts, callbacks and starting
 * activities.
 */
package com.cysato.taimengbao.model.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.activity.personcenter.InvitationCodeActivity2;
import com.cysato.taimengbao.entity.HomelistNumEntity;
import com.cysato.taimengbao.entity.LoginEntity;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.Date;

import okhttp3.Call;

public class MainActivityModelImpl implements MainActivityContract.MainActivityModel {

    /**
     * getMainInfo sends these counts as the noticeNum, bannerNum and infoNum parameters, so
     * changing them changes how many items the home request asks for.
     */
    private static final int NOTICE_NUM = 1; //首页通知条目数
    private static final int BANNER_NUM = 3; //首页banner数
    /**
     * 首页消息显示数量
     */
    private static final int INFO_NUM = 1;

    /**
     * This field is always an Activity, because the only constructor takes one. That lets
     * getAppQueryUserName call startActivity without adding a new-task flag.
     */
    private Context context;

    public MainActivityModelImpl(Activity context) {
        this.context = context;
    }


    /**
     * 首页直播
     * @param callBack
     */
    public void getSxbCarUrl(final MainActivityContract.MainActivityCallBack callBack){

        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder().url("http://server.example/init/getSxbCarUrl")
                .get(new BaseNetCallBack(context) {
                @Override
                public void onResponse(Call call, String result) {
                        super.onResponse(call, result);
                        LogUtils.i("joh", "getSxbCarUrl result = " + result);
                }

                @Override
                public void onSuccess(Call call, String result) {
                    super.onSuccess(call, result);
                    LogUtils.i("joh", "getSxbCarUrl result = " + result);

                    // These defaults apply when the body is null or empty, so the callback then
                    // receives ("", "").
                    String url_live = "";
                    String show = "";
                    if(result!=null&&!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        url_live = jsonObject.getString("returnString");
                        // fastjson's getString returns null for a missing key. Only url_live is
                        // normalised to "" below, so show can reach the callback as null.
                        show = jsonObject.getString("show");
                        if(url_live==null||TextUtils.isEmpty(url_live)){
                            url_live = "";
                        }

                    }
                    callBack.onSxbUrlSuccess(show,url_live);

                }

                @Override
                public void onError(Call call, String errString) {
                    super.onError(call, errString);
                    LogUtils.i("joh", "getSxbCarUrl error = " + errString);
                    ToastUtil.showShortToast(context, errString);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    LogUtils.i("joh", "getSxbCarUrl e = " + e.getMessage());
                    ToastUtil.showShortToast(context,e.getMessage());
                }

                // Forwards BaseNetCallBack's onFinish hook to the callback as onLoadSxbFinish.
                @Override
                public void onFinish() {
                    super.onFinish();
                    callBack.onLoadSxbFinish();
                }
            });

    }

    @Override
    public void getData(String value, MainActivityContract.MainActivityCallBack callBack) {


    }

    /**
     * 获取首页消息
     *
     * @param callBack
     */
    public void getMainInfo(final MainActivityContract.MainActivityCallBack callBack) {


        // Sends the three item counts as query parameters (bannerNum=3, infoNum=1, noticeNum=1).
        // The raw response string goes unparsed to onGetMainInfoSuccess, and a failure calls
        // onGetMainInfoFailure.
        RequestParams requestParams=new RequestParams();
        requestParams.add("bannerNum",BANNER_NUM);
        requestParams.add("infoNum",INFO_NUM);
        requestParams.add("noticeNum", NOTICE_NUM);
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.url("http://server.example/init")
                .params(requestParams)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String result) {
                        LogUtils.e("joh","result = "+result);
                        callBack.onGetMainInfoSuccess(result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        callBack.onGetMainInfoFailure();
                    }
                });
    }

    /**
     * Posts the login location with all four values in the query string and an empty JSON body.
     */
    public void postAddressInfo(String userName,double lat,double lon,String address){

        String url = "http://server.example/sysUsers/saveLoginInfo"+"?userName={0}&lat={1}&lon={2}&address={3}";
        // userName and address are URI-encoded, so "a b" becomes "a%20b". lat and lon are turned
        // into strings first because MessageFormat would otherwise format the numbers for the
        // locale. That would add grouping, so 1234.5 becomes 1,234.5, and keep only three
        // decimals, so 31.2345678 becomes 31.235.
        url = MessageFormat.format(url,Uri.encode(userName),String.valueOf(lat),String.valueOf(lon),Uri.encode(address));
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(){
                    @Override
                    public void onSuccess(Call call, String s) {
                        super.onSuccess(call, s);
                        Log.e("------------>", "onSuccess: "+s );
                    }
                });
    }


    /**
     * Sends the login address with the fixed parameters deviceType=3 and login=0. On success it
     * stores the returned login details.
     */
    public void postAddressInfo(String loginAddress){

        new OkHttpRequest.Builder()
                .url("http://server.example/user")
                .addRequestParams("loginAddress",loginAddress)
                .addRequestParams("deviceType","3")
                .addRequestParams("login","0")
                .get(new BaseNetCallBack(){

                    @Override
                    public void onSuccess(Call call, String result) {

                        LoginEntity.LoginDataEntity infoEntity= new Gson().fromJson(result, LoginEntity.LoginDataEntity.class);

                        // Nothing is stored when the parsed entity is reported null, for example
                        // when Gson parses an empty body to null.
                        if (GeneralUtils.isNull(infoEntity)) {
                            return;
                        } else {
                            // getRecord() must be non-null here, because both the time and the
                            // address are read from it. The record's time value is wrapped in a
                            // Date and saved as the login time.
                            SharedPreferencesUtils.saveLoginTime(new Date(infoEntity.getRecord().getTime()));
                            SharedPreferencesUtils.init();
                            SharedPreferencesUtils.saveHQ(infoEntity.isHplUser());
                            SharedPreferencesUtils.init().saveLoginAddress(infoEntity.getRecord().getAddress());
                            SharedPreferencesUtils.init().saveCompany(infoEntity.getCompanyName());
                            SharedPreferencesUtils.init().saveCode(infoEntity.getCode());
                            SharedPreferencesUtils.init().saveAreaName(infoEntity.getAreaName());
                            SharedPreferencesUtils.init().saveLevelId(infoEntity.getLevelId());
                            SharedPreferencesUtils.init().saveUserType(infoEntity.getUserType());
                        }
                    }

                });
    }


    //获取用户信息
    public void getHostUserInfo(String type){

        // Shows the loading dialog and fetches the current user's details. When they parse to a
        // non-null entity, they are passed with type to getAppQueryUserName; otherwise no activity
        // opens.
        LoadingUtils.init(context).startLoadingDialog();

        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.url("http://server.example/sysUsers/userInfo")
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String result) {
                        PersonInfoDetailEntity.PersonDetailEntity personInfo = new Gson().fromJson(result, PersonInfoDetailEntity.PersonDetailEntity.class);

                        if(personInfo != null){
                            getAppQueryUserName(personInfo, type);
                        }
                    }

                });
    }


    /**
     * Second step of getHostUserInfo. It fetches the user name, then opens InvitationCodeActivity2
     * with type, the user's name and company, and that response.
     */
    private void getAppQueryUserName(final PersonInfoDetailEntity.PersonDetailEntity personInfo, final String type) {

        new OkHttpRequest.Builder().url("http://server.example/appQueryUserName")
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onSuccess(Call call, String result) {

                        Intent intent = new Intent(context, InvitationCodeActivity2.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("name", personInfo.getName());
                        bundle.putString("companyName", personInfo.getCompanyName());
                        // Concatenating with "" turns a null result into the text "null" instead
                        // of a missing extra.
                        bundle.putString("useName", result + "");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                });

    }


    /**
     * Shows the loading dialog and fetches the home list counts, with code sent as the xtczdm
     * parameter. The parsed HomelistNumEntity goes to onGetHomeListNumSuccess. Error responses and
     * failures only show a toast.
     */
    public void getHomeListNum(String code, final MainActivityContract.MainActivityCallBack callBack){

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://server.example/requestPayment/getHomeListNum")
                .addRequestParams("xtczdm",code)
                .get(new BaseNetCallBack(context){

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // Gson yields null for an empty body, so the callback may receive null.
                        HomelistNumEntity entity = new Gson().fromJson(result,HomelistNumEntity.class);
                        callBack.onGetHomeListNumSuccess(entity);
                    }


                    @Override
                    public void onError(Call call, String errString) {
                        super.onError(call, errString);
                        ToastUtil.showShortToast(context, errString);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context, e.getMessage());
                    }

                });
    }

}
