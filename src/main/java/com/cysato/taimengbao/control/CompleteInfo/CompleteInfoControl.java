/*
 * Wraps the supplementary-information and channel screens' server calls in one shared singleton.
 * Each public method shows a loading dialog, builds a GET, JSON POST or file-upload request with
 * OkHttpRequest.Builder, and passes the raw response string to a caller-supplied callback
 * interface, usually only when the string is non-empty. Server errors and transport failures
 * mostly become short toasts. The class extends java.util.Observable, and only getImproveInfo also
 * broadcasts its response to registered observers. addImproveInfoAddInvestmentCalculate chains two
 * calls, so that appInvestmentInsurance runs only after addImproveInfo's POST reports status
 * SUCCESS.
 */
package com.cysato.taimengbao.control.CompleteInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseEntity;
import com.cysato.base.BaseStringEntity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoSuccessBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoPostImgBean;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.IPUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Observable;

import okhttp3.Call;

/**
 * Singleton that is also an Observable. Only getImproveInfo notifies observers, so screens
 * registered through getInstance().addObserver receive that call's raw response string and nothing
 * else.
 */
public class CompleteInfoControl extends Observable{

    /**
     * The private constructor leaves InstanceHolder's instance as the only one, so observer
     * registrations are shared across all callers.
     */
    private CompleteInfoControl() {}

    /**
     * Holder idiom: the JVM initializes this nested class on its first access in getInstance,
     * which creates the instance lazily without explicit locking.
     */
    private static final class InstanceHolder {
        private static final CompleteInfoControl INSTANCE = new CompleteInfoControl();
    }

    /**
     * Returns the same object on every call. Observers added to it stay registered until they are
     * removed.
     */
    public static CompleteInfoControl getInstance() {
        return CompleteInfoControl.InstanceHolder.INSTANCE;
    }

    /**
     * 待进件订单列表
     */

    public  void  getPendingList(final Context context, String type, String codition, int page, int size
            , final IGetPendingListCallback callback){

        // Opens the loading dialog before the request is built. Nothing in this method calls
        // stopLoadingDialog.
        LoadingUtils.init(context).startLoadingDialog();
        // GET with four query parameters. page and size become strings by concatenation with "",
        // so page 1 and size 10 are sent as "1" and "10". The key "condition" carries the codition
        // argument.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/getPendingList")
                .addRequestParams("type", type)
                .addRequestParams("condition",codition)
                .addRequestParams("page",""+page)
                .addRequestParams("size", ""+size)
                .get(new BaseNetCallBack(context){


                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response == " + response);
                        // A null or empty body is dropped without a call to getSuccess. getFinish
                        // still runs from onFinish.
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                       // After the base class handles a server-reported error, the message is
                       // shown as a short toast and getSuccess is not called.
                       ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A transport failure shows the exception's message as a toast and skips
                        // getSuccess.
                        ToastUtil.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // getFinish is this callback's end-of-request signal and is invoked from
                        // the base class's onFinish hook. It does not depend on whether data
                        // arrived.
                        callback.getFinish();
                    }
                });


    }

    /**
     * 获取补充资料信息，并通知观察者
     */
    public void getImproveInfo(final Context context, String applyNum, final ICompInfoCallback callback){
        // Starts the loading dialog for the supplementary-information lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // GET keyed only by applyNum. The response is the full information for that application.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/getImproveInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (!TextUtils.isEmpty(response)){
                            // The direct caller receives the response before the observers are
                            // told.
                            callback.getCompInfoSuccess(response);
                            // Broadcasts the same string to every registered observer. A screen
                            // that did not start this request still sees the refreshed data.
                            notifyDataChanged(response);
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });
    }

    /**
     * Both steps are required: java.util.Observable delivers nothing unless setChanged has set the
     * changed flag, and notifyObservers clears the flag again. Without setChanged this broadcast
     * would be silent.
     */
    private void notifyDataChanged(String data) {
        LogUtils.e("tag532","-----------notifyDataChanged-------------------");
        setChanged();
        notifyObservers(data);
    }

    /**
     * 补充资料是否可点击进入下一步
     */
    public void getCanClickToNext(final Context context, String applyNum,final IGetCanToNextCallback callback){
        // Starts the loading dialog for the check that decides whether the user may move to the
        // next step.
        LoadingUtils.init(context).startLoadingDialog();
        // GET to verificationTime with applyNum. The answer is read from the response's status
        // field, not from a data payload.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/verificationTime")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // Parses only the common envelope (status and error) through
                            // GsonHelper into BaseEntity.
                            BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
                            // Both branches below call getCanNextSuccess exactly once. A non-empty
                            // body therefore always gets one answer: true with an empty message,
                            // or false with the server's error text.
                            boolean canNext ;
                            // Comparing the constant to the value means a null status counts as
                            // "cannot continue" and does not throw.
                            if ("SUCCESS".equals(baseEntity.getStatus())){
                                canNext = true;
                                callback.getCanNextSuccess(canNext,"");
                            }else{
                                canNext = false;
                                // The server's error string is passed through so the caller can
                                // show why the step is blocked.
                                callback.getCanNextSuccess(canNext,baseEntity.getError());
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                    // Only delegates to the base class. IGetCanToNextCallback has no finish hook
                    // called here.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * 补充资料
     */
    public void addImproveInfo(final Context context, String applyNum, AddImproveInfoBean bean
            ,final IAddImproveInfoCallBack callBack){
        // Starts the loading dialog for the POST that saves supplementary information.
        LoadingUtils.init(context).startLoadingDialog();
        // MessageFormat puts applyNum into {0} of the query string. For example, applyNum "A1"
        // yields ...addImproveInfo?applyNum=A1.
        String url = MessageFormat.format("http://app.example/improveInfo/addImproveInfo?applyNum={0}", applyNum);
        // jsonContent serializes the AddImproveInfoBean as the JSON request body, and post sends
        // it.
        new OkHttpRequest.Builder().url(url).jsonContent(bean).post(new BaseNetCallBack(context){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The response is forwarded with no emptiness check or status parsing. The
                // callback must inspect the body itself.
                callBack.addImproveInfoSuccess(response);
                LogUtils.e("result = "+response);
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                // A server-reported error is shown as a toast and also logged.
                ToastUtil.showShortToast(context,message);
                LogUtils.e("onError = "+message);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A transport failure is shown as a toast and logged. addImproveInfoSuccess is not
                // called.
                ToastUtil.showShortToast(context,e.getMessage());
                LogUtils.e("onFailure = "+e.getMessage());
            }
        });
    }

    /**
     * 计算时长
     */

    public void addCarTimeInfo(final Context context, String applyNum, String carId
            ,final IAddCarTimeInfoCallBack callBack){
        // Starts the loading dialog for the duration calculation.
        LoadingUtils.init(context).startLoadingDialog();
        // carId becomes the last path segment. For example, carId "12" requests
        // .../calculationTiem/12, and nothing else is sent.
        String url = "http://app.example/calculationTiem/"+ carId;
        new OkHttpRequest.Builder().url(url).get(new BaseNetCallBack(context){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The raw body is forwarded unchecked, so empty responses reach the callback as
                // well.
                callBack.addCarTimeInfoSuccess(response);
                LogUtils.e("result = "+response);
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                ToastUtil.showShortToast(context,message);
                LogUtils.e("onError = "+message);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                ToastUtil.showShortToast(context,e.getMessage());
                LogUtils.e("onFailure = "+e.getMessage());
            }
        });
    }

    /**
     * 补充资料后调用投保计算
     */
    public void addImproveInfoAddInvestmentCalculate(final Context context, final String applyNum, final String mType, AddImproveInfoBean bean
            , final ICompGetAreaListCallback callBack){
        // Starts the loading dialog for the save-then-calculate chain. The chained call opens its
        // own dialog too.
        LoadingUtils.init(context).startLoadingDialog();
        // Same URL and JSON body as addImproveInfo. The difference is what happens after a
        // successful save.
        String url = MessageFormat.format("http://app.example/improveInfo/addImproveInfo?applyNum={0}", applyNum);
        new OkHttpRequest.Builder().url(url).jsonContent(bean).post(new BaseNetCallBack(context){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                    // The save's body is parsed only to check its status. A body that GsonHelper
                    // returns as null stops the chain like a failure status does.
                    BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
                    // If the save did not return SUCCESS, the method returns without calling
                    // callBack, so the caller gets no answer on that path.
                    if (baseEntity == null || !"SUCCESS".equals(baseEntity.getStatus())) {
                        return;
                    }
                    // Second request: the insurance calculation for the same applyNum, using mType
                    // as its type. applyNum and mType are final so the inner callback can capture
                    // them.
                    CompleteInfoControl.getInstance().appInvestmentInsurance(context, applyNum, mType, new ICompGetAreaListCallback() {
                        @Override
                        public void getSuccess(String response, int level) {
                            // The calculation response is parsed with a fresh Gson into
                            // AddImproveInfoSuccessBean so its status can be read.
                            AddImproveInfoSuccessBean successBean  = new Gson().fromJson(response,AddImproveInfoSuccessBean.class);
                            String status = successBean.getStatus();
                            // The emptiness check runs before equals, so a missing status ends the
                            // chain quietly and does not throw.
                            if(!TextUtils.isEmpty(status) && status.equals("SUCCESS")){
                                // The caller receives the calculation's response, not the save's,
                                // with level fixed at 0.
                                callBack.getSuccess(response,0);
                            }
                        }
                    });
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                // A failed save is reported as a toast, and the calculation is never requested.
                ToastUtil.showShortToast(context,message);
                LogUtils.e("onError = "+message);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                ToastUtil.showShortToast(context,e.getMessage());
                LogUtils.e("onFailure = "+e.getMessage());
            }
        });
    }


    /**
     * 获取省市区列表
     */
    public void getAreaList(final Context context, final int level, String type, String id, final ICompGetAreaListCallback callback){
        // Starts the loading dialog for the province/city/district lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // Only type and id are sent. level stays on the client and is passed back unchanged so the
        // caller knows which dropdown tier the list belongs to.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/getAreaList")
                .addRequestParams("type", type)
                .addRequestParams("id", id)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getAreaList   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // Example: a call with level 2 returns getSuccess(response, 2). A
                            // level used for one tier is echoed back only with that tier's list.
                            callback.getSuccess(response,level);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 获取可抵押的城市
     */
    public void getPledgeCities(final Context context, final IGetPledgeCities callback){
        // Starts the loading dialog for the pledge-city list.
        LoadingUtils.init(context).startLoadingDialog();
        // Parameterless GET. Any non-empty body goes to getSuccess as is.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/pledgeCities")
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 搜索渠道
     */
    public void getChannelInformation(final Context context, String applyNum, String keyWord, final IGetChannelInformation callback){
        // The keyword is written to the Android log under tag "Dev" before the request goes out.
        Log.e("Dev", "getChannelInformation: keyWord == "+keyWord );
        LoadingUtils.init(context).startLoadingDialog();
        // GET with applyNum and the search keyWord. Results come back unparsed.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/getChannelInformation")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("keyWord",keyWord)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 获取已备案渠道列表
     */
    public void getChannelInfo(final Context context, String page, final IGetChannelInfoList callback){
        // Starts the loading dialog for the filed-channel list.
        LoadingUtils.init(context).startLoadingDialog();
        // page is passed as a String and sent under the key "page".
        new OkHttpRequest.Builder().url("http://app.example/channelfiling/getDataListByBakhdm")
                .addRequestParams("page", page)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getChannelList   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // A non-empty body is delivered through getChannelInfoListSuccess.
                            callback.getChannelInfoListSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 获取产品
     */
    public void getProductProgramList(final Context context, String applyNum, final IGetProductProgramList callback){
        // Starts the loading dialog for the product list of one application.
        LoadingUtils.init(context).startLoadingDialog();
        // GET keyed by applyNum. The raw product list goes to getSuccess.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/getProductProgramList")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());

                    }
                });


    }

    /**
     * 添加产品
     */
    public void addProductProgram(final Context context, String applyNum, String cpid, final IAddProductProgramList callback){
        // Starts the loading dialog for attaching a product.
        LoadingUtils.init(context).startLoadingDialog();
        // GET that adds a product. cpid names the chosen product and applyNum the application it
        // is attached to.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/addProductProgram")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("cpid", cpid)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // The server's answer to the add is passed through unparsed.
                            callback.addSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 车辆信息下拉框查询
     */
    public void queryVehicleInfoList(final Context context, final int level, String type, String applyNum, String superiorId,final String keyWord
            , final ICompGetAreaListCallback callback){
        // Logs the three lookup inputs before the request is sent.
        LogUtils.e("type == "+type +"applyNum = "+applyNum + "superiorID = "+superiorId);
        // Starts the loading dialog for the vehicle dropdown lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // GET with type, applyNum, keyWord and the parent selection. The parent is sent under the
        // key "superiorID", so the parameter name and the wire key differ in case.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/queryVehicleInfoList")
                .addRequestParams("type", type)
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("superiorID", superiorId)
                .addRequestParams("keyWord",keyWord)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // level is echoed back unchanged, the same way getAreaList does, so
                            // one ICompGetAreaListCallback can fill several cascading dropdowns.
                            callback.getSuccess(response,level);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }

    /**
     * 提交车辆信息
     */
    public void appVehicleSubmission(final Context context, final String applyNum, String vehicleId , final IVehicleSubmission callback){
        // Logs the application number and the vehicle id before submitting.
        LogUtils.e("applyNum = "+ applyNum + "vehicleID = "+vehicleId);
        // Starts the loading dialog for the vehicle submission.
        LoadingUtils.init(context).startLoadingDialog();
        // GET that records the chosen vehicle. The id is sent under the key "vehicleID".
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appVehicleSubmission")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("vehicleID", vehicleId)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("appVehicleSubmission   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.vehicleSubmissionSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });
    }

    /**
     * 获取投保计算内容
     */
    public void appInvestmentInsurance(final Context context, String applyNum, String type , final ICompGetAreaListCallback callback){
        // Logs the inputs of the insurance calculation.
        LogUtils.e("applyNum = "+ applyNum + "type = "+type);
        // Starts the loading dialog for the insurance calculation.
        LoadingUtils.init(context).startLoadingDialog();
        // GET with applyNum and type. addImproveInfoAddInvestmentCalculate also calls this after a
        // successful save.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appInvestmentInsurance")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("type", type)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("appInvestmentInsurance   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // This call has no dropdown level, so 0 is passed to satisfy the
                            // shared ICompGetAreaListCallback signature.
                            callback.getSuccess(response,0);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });
    }


    /**
     * 渠道 -- 审批状态列表
     */
    public void approvalStatusList(final Context context, String type, String condition, String size, String page, final ISendBackCallback callback){
        // Starts the loading dialog for the approval status list.
        LoadingUtils.init(context).startLoadingDialog();
        // Paged GET. size and page are already strings and are sent as given, together with type
        // and condition.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/approvalStatusList")
                .addRequestParams("type", type)
                .addRequestParams("condition", condition)
                .addRequestParams("size", size)
                .addRequestParams("page", page)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // getFinish marks the end of the request whatever the outcome, so list
                        // screens can end their loading state.
                        callback.getFinish();
                    }
                });


    }

    /**
     * 渠道 -- 查询操作日志
     */
    public void appQueryOperationLog(final Context context, String applyNum,  final IQueryOperationLogCallback callback){
        // Starts the loading dialog for the operation log lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // GET keyed by applyNum. The log entries are returned raw through getSuccess.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appQueryOperationLog")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }


    /**
     * 上传单张图片
     *
     */
    public void postImage(final Context context, File file, final ICompInfoPostImg callback){
        // Opens the loading dialog. This overload and the one below are the only methods in the
        // class that also close it explicitly, in onFinish.
        LoadingUtils.init(context).startLoadingDialog();
        // files(file) attaches the single file and upload sends it. This BaseNetCallBack is built
        // without a context, unlike the other requests here.
        new OkHttpRequest.Builder().url("http://app.example/files/uploadFileToCore").files(file)
                .upload(new BaseNetCallBack(){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response   = "+response);
                        if(!TextUtils.isEmpty(response)){
                            // A non-empty body is parsed with a fresh Gson. The null check covers
                            // a body that Gson maps to null.
                            CompInfoPostImgBean entity = new Gson().fromJson(response,CompInfoPostImgBean.class);
                            if(entity != null){
                                String status = entity.getStatus();
                                // Only a SUCCESS status yields a path. Other statuses end without
                                // any callback.
                                if(!TextUtils.isEmpty(status) && status.equals("SUCCESS")){
                                    // Takes the server path of the first uploaded entry. This
                                    // overload always reports position 0.
                                    String data = entity.getData().get(0).getPath();
                                    callback.postImgSuccess(data,0);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        // Server-reported errors go to postImgFailed instead of a toast, so the
                        // caller decides how to show them.
                        callback.postImgFailed(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog opened at the start, whether the upload succeeded or
                        // not.
                        LoadingUtils.init(context).stopLoadingDialog();
                    }
                });
    }
/**
     * 上传单张图片，成功后清理图片缓存
     *
     */
    public void postImage(final Context context, final int position, File file, final ICompInfoPostImg callback){
        // Opens the loading dialog for the positioned upload.
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.example/files/uploadFileToCore").files(file)
                .upload(new BaseNetCallBack(){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response   = "+response);
                        if(!TextUtils.isEmpty(response)){
                            CompInfoPostImgBean entity = new Gson().fromJson(response,CompInfoPostImgBean.class);
                            if(entity != null){
                                String status = entity.getStatus();
                                if(!TextUtils.isEmpty(status) && status.equals("SUCCESS")){
                                    String data = entity.getData().get(0).getPath();
                                    // After a successful upload and before the caller is notified,
                                    // the picture-selector library's cache directory is emptied,
                                    // so cached local copies may be gone when postImgSuccess runs.
                                    PictureFileUtils.deleteCacheDirFile(context);
                                    // position is returned unchanged so a caller with several
                                    // uploads in flight can tell which one finished. For example,
                                    // position 3 comes back as 3.
                                    callback.postImgSuccess(data,position);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        // The error message goes to postImgFailed, and the cache is left untouched
                        // on this path.
                        callback.postImgFailed(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog whatever the upload's result.
                        LoadingUtils.init(context).stopLoadingDialog();
                    }
                });
    }

    /**
     * 渠道 -- 查询二手车评估单
     */
    public void appQueryUsedCarAssessmentList(final Context context, String applyNum, String condition, String size, String page
               , final IQueryUsedCarAssessmentList callback){
        // Starts the loading dialog for the used-car assessment query.
        LoadingUtils.init(context).startLoadingDialog();
        // Paged GET: applyNum scopes the search, condition filters it, and size and page are sent
        // as the strings given.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appQueryUsedCarAssessmentList")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("condition",condition)
                .addRequestParams("size",size)
                .addRequestParams("page",page)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("appQueryUsedCarAssessmentList   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // A non-empty body is handed to queryUsedCarAssessmentSuccess
                            // unparsed.
                            callback.queryUsedCarAssessmentSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }


    /**
     * 提交车架号
     */
    public void appFrameNumberSubmission(final Context context, String applyNum, String frameNumber, final IFrameNumberSubmission callback){
        // Starts the loading dialog for the frame number submission.
        LoadingUtils.init(context).startLoadingDialog();
        // GET that sends the frame number for the application named by applyNum.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appFrameNumberSubmission")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("frameNumber",frameNumber)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("appQueryUsedCarAssessmentList   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // The server's reply goes back raw, so the caller must read its
                            // status.
                            callback.frameNumberSubmissionSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }


    /**
     * 查询打款信息
     */
    public void appPaymentInformation(final Context context, String applyNum,  final IGetPaymentInformation callback){
        // Starts the loading dialog for the payment information lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // GET keyed by applyNum. The body is passed to getPaymenttSuccess.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appPaymentInformation")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.getPaymenttSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }


    /**
     * 提交打款信息
     */
    public void appPaymentStoreSubmission(final Context context, String applyNum, String channelName, final ISubmitPaymentInformation callback){
        // Starts the loading dialog for the payment submission.
        LoadingUtils.init(context).startLoadingDialog();
        // GET carrying applyNum and the channelName chosen for the payment.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appPaymentStoreSubmission")
                .addRequestParams("applyNum", applyNum)
                .addRequestParams("channelName", channelName)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // The reply is forwarded through SubmitPaymenttSuccess without
                            // parsing.
                            callback.SubmitPaymenttSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });

    }


    /**
     * 资料校验
     */
    public void appInformationValidation(final Context context, String applyNum,  final IInformationValidation callback){
        // Starts the loading dialog for the information check.
        LoadingUtils.init(context).startLoadingDialog();
        // GET keyed by applyNum. The server's verdict is returned raw through validationSuccess.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/appInformationValidation")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            callback.validationSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }



    /**
     * 获取进件提交资料状态
     */
    public void getTianQiStatus(final Context context, String applyNum, final ISubmitImproveInfo callback) {
        // Starts the loading dialog for the submit-status query.
        LoadingUtils.init(context).startLoadingDialog();
        // GET to queryTianQiSubmitStatus with applyNum.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/queryTianQiSubmitStatus")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getPledgeCities   response == " + response);
                        // The body goes straight to GsonHelper with no emptiness check.
                        // BaseStringEntity exposes a status and a string data field.
                        BaseStringEntity entity = GsonHelper.toType(response, BaseStringEntity.class);
                        // Only a SUCCESS status produces a callback, and it passes just the data
                        // string. Other statuses end silently.
                        if ("SUCCESS".equals(entity.getStatus())){
                            callback.getTianStatusSuccess(entity.getData());
                        }


                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context, message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });


    }

    /**
     * 渠道 -- 提交
     */
    public void submitImproveInfo(final Context context, final String applyNum, AddImproveInfoBean bean, final ISubmitImproveInfo callback){
        // Starts the loading dialog for the final submission.
        LoadingUtils.init(context).startLoadingDialog();
        // MessageFormat fills {0}..{3} with applyNum, the province and city held by MyApplication,
        // and the device IP from IPUtils. All four travel as query parameters.
        String url = MessageFormat.format("http://app.example/improveInfo/submitImproveInfo?applyNum={0}&province={1}&city={2}&ip={3}", applyNum, MyApplication.getInstance().getProvince(), MyApplication.getInstance().getCity(), IPUtils.getIPAddress(context));
        // The AddImproveInfoBean is posted as the JSON body alongside those query values.
        new OkHttpRequest.Builder().url(url).jsonContent(bean).post(new BaseNetCallBack(context){
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.e("getPledgeCities   response == " + response);
                if (!TextUtils.isEmpty(response)) {

                    // A non-empty reply goes to submitImproveInfoSuccess. ISubmitImproveInfo is
                    // the same interface getTianQiStatus uses.
                    callback.submitImproveInfoSuccess(response);
                }
            }

            @Override
            public void onError(Call call, String message) {
                super.onError(call, message);
                ToastUtil.showShortToast(context,message);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                ToastUtil.showShortToast(context,e.getMessage());
            }
        });


    }

    /**
     * 获取二维码Url
     */
    public void getQrcodeUrl(final Context context, String orderCode,final IGetPendingListCallback callback){
        // Starts the loading dialog for the QR code lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // orderCode becomes the last path segment of getOrderCode. For example, "X9" requests
        // .../getOrderCode/X9.
        new OkHttpRequest.Builder().url("http://app.example/getOrderCode/"+orderCode)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // Reuses IGetPendingListCallback, so the URL response arrives through
                            // getSuccess and the end of the request through getFinish.
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.getFinish();
                    }
                });


    }

    /**
     * 获取进件签署二维码Url
     */
    public void getSignQrcodeUrl(final Context context, String applyNum,final IGetPendingListCallback callback){
        // Starts the loading dialog for the signing QR code lookup.
        LoadingUtils.init(context).startLoadingDialog();
        // GET with applyNum. The response carries the signing QR code for that application.
        new OkHttpRequest.Builder().url("http://app.example/onApplySign/getMybankSignQrcode")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response == " + response);
                        if (!TextUtils.isEmpty(response)){
                            // A non-empty body is passed through getSuccess.
                            callback.getSuccess(response);
                        }

                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context,message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context,e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // getFinish runs in onFinish, as it does for the other
                        // IGetPendingListCallback users.
                        callback.getFinish();
                    }
                });


    }

    /**
     * 已拒绝进件列表
     */
    public void  getRefusedByHuaruiData(final Context context,String size,String page,String condition, final ICompleteBaseCallBack callback){
        // Starts the loading dialog for the rejected-applications list.
        LoadingUtils.init(context).startLoadingDialog();
        // Paged GET with size, page and condition, all sent as the strings given.
        new OkHttpRequest.Builder().url("http://app.example/improveInfo/hulubankBackQuery")
                .addRequestParams("size", size)
                .addRequestParams("page",page)
                .addRequestParams("condition",condition)
                .get(new BaseNetCallBack(context){
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("getRefusedByHuaruiData --- response == " + response);
                        if (!TextUtils.isEmpty(response)) {
                            // A non-empty body goes to getSuccess unparsed.
                            callback.getSuccess( response);
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        // Unlike most methods here, a server error is handed to callback.getError
                        // and no toast is shown.
                        callback.getError(message);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A transport failure only reaches the base class. No toast and no
                        // callback method is triggered here.
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // getFinish ends the request for the caller in every case, including the
                        // failure path above.
                        callback.getFinish();
                    }
                });
    }


    /**
     * 重新配单
     */
    public void toSendUrl(final Context context, String uniqueMark , final ReApprovalCallBack callBack){
        // Starts the loading dialog for the re-matching request.
        LoadingUtils.init(context).startLoadingDialog();
        // The uniqueMark query parameter is added before the URL is set, and the request is sent
        // as a GET.
        new OkHttpRequest.Builder().addRequestParams("uniqueMark",uniqueMark)
                .url("http://app.example/approval/preApprovalSendCustomers").get(new BaseNetCallBack(context) {

                    @Override
                    public void onResponse(Call call, String response) {
                        // onResponse only delegates. The caller is notified from onSuccess
                        // instead.
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // reApprovalSuccess fires only when the base class routes the response to
                        // onSuccess, and it receives the raw response string.
                        callBack.reApprovalSuccess(response);
                    }

                    @Override
                    public void onError(Call call, String message) {
                        // Errors are left to the base class. No toast is shown and
                        // ReApprovalCallBack gets no call.
                        super.onError(call, message);
                    }
                });
    }


}
