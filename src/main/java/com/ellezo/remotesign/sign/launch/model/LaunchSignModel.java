/*
 * Wraps the remote-sign backend calls made through RequestService. Each method builds a JSON or
 * multipart request, enqueues it asynchronously with RetrofitHelper and reports the outcome to a
 * DataCallback. A response counts as success only when the HTTP call succeeds, a body is present
 * and its code is "0"; otherwise the body's message, or a generic busy message, goes to onFailure.
 * Most methods store their call in mCurrentCall so that cancleCurrentRequeest can cancel the
 * latest one. getWaitMsg polls on a Timer until stopGetWaitMsg cancels it.
 */
package com.ellezo.remotesign.sign.launch.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.bean.parameter.LaunchSignParameter;
import com.ellezo.remotesign.bean.parameter.LoginParameter;
import com.ellezo.remotesign.bean.parameter.ParameterUtils;
import com.ellezo.remotesign.bean.result.BankListResult;
import com.ellezo.remotesign.bean.result.LoginResult;
import com.ellezo.remotesign.bean.result.NimTokenResult;
import com.ellezo.remotesign.bean.result.RuleResult;
import com.ellezo.remotesign.bean.result.SignFieldResult;
import com.ellezo.remotesign.bean.result.SubmitSignResult;
import com.ellezo.remotesign.bean.result.UploadSignImgResult;
import com.ellezo.remotesign.bean.result.WaitMsgResult;
import com.ellezo.remotesign.common.callback.DataCallback;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.utils.Commons;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchSignModel {
    /**
     * Holds only the most recently started request among the methods that assign it. getBankList
     * and getSignField do not assign it, so they cannot be cancelled here. Each assignment
     * replaces the previous reference without cancelling that call.
     */
    private Call mCurrentCall;

    /**
     * Set anew on each getWaitMsg call; stopGetWaitMsg cancels whichever timer is stored here.
     */
    private Timer timer;

    /**
     * 获取银编号对应银行列表
     *
     * @param assurerNo 银编号
     * @param callback  回调
     */
    public void getBankList(String assurerNo, final DataCallback callback) {
        // The assurer number is sent as a JSON string under the key "assurerno". This call is not
        // stored in mCurrentCall.
        JSONObject json = new JSONObject();
        json.put("assurerno", assurerNo);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        Call<BankListResult> call = requestService.getBankInfo(json.toJSONString());
        call.enqueue(new Callback<BankListResult>() {
            @Override
            public void onResponse(Call<BankListResult> call, Response<BankListResult> response) {
                BankListResult responseBody = response.body();
                // When Commons.handleTokenResult returns true, this method still calls onFailure,
                // with an empty message. The other token-checked methods return without calling
                // the callback at all.
                if (Commons.handleTokenResult(responseBody)) {
                    callback.onFailure("");
                    return;
                }
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<BankListResult> call, Throwable t) {
                callback.onFailure("当前服务繁忙，请稍后再试");
            }
        });
    }

    /**
     * 根据银行编码、险种获取影像资料列表
     *
     * @param bankCode     银行编码
     * @param businessType 险种
     * @param callback     回调
     */
    public void getSignField(String bankCode, String businessType, final DataCallback<SignFieldResult> callback) {
        // If either argument is empty, the method returns without sending a request or calling the
        // callback, so the caller receives neither success nor failure.
        if (TextUtils.isEmpty(bankCode) || TextUtils.isEmpty(businessType)) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("bankCode", bankCode);
        json.put("business_type", businessType);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        Call<SignFieldResult> call = requestService.getSignField(json);
        call.enqueue(new Callback<SignFieldResult>() {
            @Override
            public void onResponse(Call<SignFieldResult> call, Response<SignFieldResult> response) {
                SignFieldResult responseBody = response.body();
                // There is no token check here: any body whose code is not "0" goes to onFailure
                // with its own message.
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<SignFieldResult> call, Throwable t) {
                callback.onFailure("当前服务繁忙，请稍后再试");
            }
        });
    }

    /**
     * 第三方调起远程签约功能的登录接口
     *
     * @param parameter 调起所携带的参数
     * @param callback  回调
     */
    public void doSDKLogin(LaunchSignParameter parameter, final DataCallback<LoginResult> callback) {
        if (null == parameter) {
            return;
        }

        // ParameterUtils converts the launch parameter into login fields. The request is built
        // with createLoginRetrofit instead of create, and its response skips the token check.
        LoginParameter loginParameter = ParameterUtils.getLoginParameter(parameter);
        RequestService requestService = RetrofitHelper.getInstance().createLoginRetrofit(RequestService.class);
        mCurrentCall = requestService.doLogin(loginParameter.toJson());
        mCurrentCall.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                LoginResult responseBody = response.body();
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                // A call cancelled through cancleCurrentRequeest also ends in onFailure; this
                // check stops that cancellation from being reported as a busy-service error.
                if (!call.isCanceled()) {
                    callback.onFailure("当前服务繁忙，请稍后再试");
                }
            }
        });
    }

    /**
     * 上传签字信息
     *
     * @param imgName   图片名
     * @param parameter 调起所携带的参数
     * @param site      签约地点
     * @param callback  回调
     */
    public void uploadSignImg(String imgName, LaunchSignParameter parameter, String site, final DataCallback callback) {
        // imgName is used as a file path. An empty path or a missing file returns without a
        // request or a callback.
        if (TextUtils.isEmpty(imgName)) {
            return;
        }
        File file = new File(imgName);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as multipart part "img" under its own file name, alongside the fields
        // from getUploadSignImgParameter.
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), requestBody);

        // The text fields, built from the launch parameter and the signing site, travel in the
        // same multipart request as the image part.
        Map<String, RequestBody> map = ParameterUtils.getUploadSignImgParameter(parameter, site);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        mCurrentCall = requestService.uploadSignImg(map, part);
        mCurrentCall.enqueue(new Callback<UploadSignImgResult>() {
            @Override
            public void onResponse(Call<UploadSignImgResult> call, Response<UploadSignImgResult> response) {
                UploadSignImgResult responseBody = response.body();
                // When the token result is handled, the method returns and the callback is never
                // called.
                if (Commons.handleTokenResult(responseBody)) {
                    return;
                }
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<UploadSignImgResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure("当前服务繁忙，请稍后再试");
                }
            }
        });

    }

    /**
     * 提交签约数据
     *
     * @param signOn   签约编号
     * @param callback 回调
     */
    public void submitSignInfo(String signOn, final DataCallback callback) {
        // Only the signing number is sent. The response then goes through the same token check and
        // "0" code test as the upload.
        JSONObject json = new JSONObject();
        json.put("signOn", signOn);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        mCurrentCall = requestService.submitSignInfo(json);
        mCurrentCall.enqueue(new Callback<SubmitSignResult>() {
            @Override
            public void onResponse(Call<SubmitSignResult> call, Response<SubmitSignResult> response) {
                SubmitSignResult responseBody = response.body();
                if (Commons.handleTokenResult(responseBody)) {
                    return;
                }
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<SubmitSignResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure("当前服务繁忙，请稍后再试");
                }
            }
        });
    }

    /**
     * 获取签约特殊规则
     *
     * @param bankCode 银行编码
     * @param callback 回调
     */
    public void getSignRule(String bankCode, final DataCallback callback) {
        JSONObject json = new JSONObject();
        json.put("bankCode", bankCode);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        // The bank code is sent as a JSON string. The response is handled like submitSignInfo's,
        // including the silent return on a handled token result.
        mCurrentCall = requestService.getSignRule(json.toString());
        mCurrentCall.enqueue(new Callback<RuleResult>() {
            @Override
            public void onResponse(Call<RuleResult> call, Response<RuleResult> response) {
                RuleResult responseBody = response.body();
                if (Commons.handleTokenResult(responseBody)) {
                    return;
                }
                if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RuleResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure("当前服务繁忙，请稍后再试");
                }
            }
        });
    }

    /**
     * 获取token值
     *
     * @param callback 回调
     */
    public void getNimToken(final DataCallback<NimTokenResult> callback) {
        JSONObject json = new JSONObject();
        json.put("client_type", 1);
        RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
        mCurrentCall = requestService.getNimToken(json.toString());
        mCurrentCall.enqueue(new Callback<NimTokenResult>() {
            @Override
            public void onResponse(Call<NimTokenResult> call, Response<NimTokenResult> response) {
                NimTokenResult responseBody = response.body();
                if (Commons.handleTokenResult(responseBody)) {
                    return;
                }
                // Success here also needs non-null data. A "0" code with no data therefore goes to
                // onFailure with the body's message.
                if (response.isSuccessful() && null != responseBody &&
                        "0".equals(responseBody.getCode()) && null != responseBody.getData()) {
                    callback.onSuccess(responseBody);
                } else {
                    callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<NimTokenResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure("当前服务繁忙，请稍后再试");
                }
            }
        });
    }

    /**
     * 取消当前请求
     */
    public void cancleCurrentRequeest() {
        // Cancels only the call currently stored. Requests it replaced keep running. Of the
        // methods that store their call, all but getWaitMsg drop a cancelled call silently in
        // their onFailure checks.
        if (null != mCurrentCall) {
            mCurrentCall.cancel();
        }
    }

    /**
     * 获取等待信息
     */
    public void getWaitMsg(final int operatorId, final DataCallback<WaitMsgResult> callback) {
        // Each call creates a new Timer without stopping one that already exists; stopGetWaitMsg
        // reaches only the timer stored last.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                json.put("operatorId", operatorId);
                RequestService requestService = RetrofitHelper.getInstance().create(RequestService.class);
                mCurrentCall = requestService.getWaitMsg(json);
                mCurrentCall.enqueue(new Callback<WaitMsgResult>() {
                    @Override
                    public void onResponse(Call<WaitMsgResult> call, Response<WaitMsgResult> response) {
                        WaitMsgResult responseBody = response.body();
                        if (response.isSuccessful() && null != responseBody && "0".equals(responseBody.getCode())) {
                            callback.onSuccess(responseBody);
                        } else {
                            callback.onFailure(null != responseBody ? responseBody.getMsg() : "当前服务繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<WaitMsgResult> call, Throwable t) {
                        // This handler does not check isCanceled. A poll cancelled through
                        // cancleCurrentRequeest is therefore reported as a busy-service failure.
                        callback.onFailure("当前服务繁忙，请稍后再试");
                    }
                });
            }
        }, 2 * 1000, 30 * 1000);
    }

    /**
     * 停止定时任务
     */
    public void stopGetWaitMsg() {
        if (null != timer) {
            try {
                // Timer.cancel stops future ticks but leaves an already enqueued request running,
                // so its callback can still arrive after this returns.
                timer.cancel();
            } catch (Exception ignore) {
            }
        }

    }
}
