/*
 * Wraps the signing endpoints: querying an application's signing status, raising and lowering the
 * signing queue count, reading that count, and fetching a signing account. Each method opens a
 * loading dialog, fires one request and reacts in an anonymous BaseNetCallBack. The three query
 * methods hand the raw response string to a ResultCallBack and toast errors. The two count methods
 * post an ICBCAddOne JSON body, only log the result, and close the dialog themselves in onFinish.
 * No state is kept between calls.
 */
package com.cysato.taimengbao.control;

import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.control.oldcar.ResultCallBack;
import com.cysato.taimengbao.entity.test_icbc.ICBCAddOne;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * 面签相关接口
 */

public class FaceSignatureControl {

    /**
     * 获取面签状态
     */
    public void iSvisaInterview (final Context context, String applyNum, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/videoSign/iSvisaInterview")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    // These overrides skip super, so the base class's success, error and failure
                    // handling is replaced rather than extended.
                    @Override
                    public void onSuccess(Call call, String response) {
                        LogUtils.i("zy", "面签状态返回的结果" + response);
                        // The response is passed on unparsed; reading the status out of it is left
                        // to the caller.
                        callBack.callback(response);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        // The server error message is shown as-is in a short toast.
                        ToastUtil.showShortToast(context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }

    /**
     * 人数加1
     */
    public void InterviewUserAdd (final Context context, String applyNum, String signAccount) {
        // Opens the dialog before any request work; it is paired with the close in onFinish below.
        LoadingUtils.init(context).startLoadingDialog();
        LogUtils.i("zy", "排队人数加1 InterviewUserAdd");
        // Both count methods send this same entity type as the JSON body, carrying the application
        // number and the signing account.
        ICBCAddOne addOne = new ICBCAddOne();
        addOne.setApplyNum(applyNum);
        addOne.setSignAccount(signAccount);
        // Uses the no-argument BaseNetCallBack; no result reaches the caller, the outcome is only
        // logged, and a server error is also toasted.
        new OkHttpRequest.Builder().url("http://api.service.example/videoSign/addCount").jsonContent(addOne).post(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                LogUtils.i("zy", "面签人数+1" + response);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                ToastUtil.showShortToast(context, msg);
                LogUtils.i("zy", "error  +1 == " + msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Transport failures are logged but not shown to the user, unlike the server
                // errors above.
                LogUtils.i("zy", "e.getMessage()  +1 == " + e.getMessage());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened at the top of this method; this is the method's only
                // explicit close.
                LoadingUtils.init(context).stopLoadingDialog();
            }
        });
    }

    /**
     * 人数减一
     */
    public void InterviewUserSubtractionCount (final Context context, String applyNum, String signAccount) {
        LoadingUtils.init(context).startLoadingDialog();
        // Mirrors InterviewUserAdd against the decrement endpoint, with the same payload, logging,
        // toast and dialog handling.
        ICBCAddOne subtractionCount = new ICBCAddOne();
        subtractionCount.setApplyNum(applyNum);
        subtractionCount.setSignAccount(signAccount);
        new OkHttpRequest.Builder().url("http://api.service.example/videoSign/subtractionCount").jsonContent(subtractionCount).post(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                LogUtils.i("zy", "面签人数 -1" + response);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                ToastUtil.showShortToast(context, msg);
                LogUtils.i("zy", "error  -1 == " + msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                LogUtils.i("zy", "e.getMessage()  -1 == " + e.getMessage());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtils.init(context).stopLoadingDialog();
            }
        });
    }

    /**
     * 获取面签排队数量
     */
    public void getSignCount (final Context context, final ResultCallBack resultCallBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/videoSign/getSignCount")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        LogUtils.i("zy", "面签排队数量" + response);
                        // The queue count arrives as the raw response string; nothing is parsed
                        // here.
                        resultCallBack.callback(response);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtil.showShortToast(context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }

    /**
     * 获取面签账号
     */
    public void getSignAccountNet(final Context context, final ResultCallBack callBack) {

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/videoSign/getSignAccount")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        // Every override in this callback calls super first; onResponse only adds
                        // a log of the raw body.
                        super.onResponse(call, response);
                        LogUtils.i("response = " + response);
                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The account response is forwarded raw to the caller.
                        callBack.callback(response);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // Errors use a long toast here, unlike the short toasts in the other
                        // methods.
                        ToastUtil.showLongToast(context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // toString() shows the exception class name as well as its message, where
                        // the other methods show only getMessage().
                        ToastUtil.showLongToast(context, e.toString());
                    }
                });
    }

}
