/*
 * Drives the signing flow over HTTP for one application number: load the signing info, decide
 * whether liveness testing is needed, and create the contract. Each method starts a loading dialog
 * and sends one request, and results and errors go to a SignContract.SignCallBack. toVerifyIsFace
 * picks onToLivenessActivity or onCreateContract from a flag in the response body.
 * toCreateContract ends in onToCreateContractSuccess and is the only method that stops the loading
 * dialog itself.
 */
package com.cysato.taimengbao.model.sign;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.contractsign.SignError;
import com.cysato.taimengbao.entity.contractsign.SignInfoBean;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;

import okhttp3.Call;

import org.json.JSONObject;

public class SignModelImpl implements SignContract.SignModel {

    /**
     * Context used for dialogs, the network callbacks and toasts.
     */
    private Context context;

    public SignModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getSignInfo(String applyNum, final SignContract.SignCallBack callback) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/onApplySign/signingInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Parse exceptions are printed and swallowed, so an unparseable body
                        // reaches the caller as no callback at all.
                        try {
                            SignInfoBean signInfoBean = GsonHelper.toType(response,
                                    SignInfoBean.class);
                            callback.onSignInfoSuccess(signInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The body is also tried as a SignError. Only a status of exactly ERROR
                        // with a non-empty error text reaches onSignInfoError. Any exception
                        // during this check is printed and ignored.
                        try {
                            SignError signError = new Gson().fromJson(response,
                                    new TypeToken<SignError>() {
                                    }.getType());
                            if (signError.getStatus().equals("ERROR")) {
                                if (!TextUtils.isEmpty(signError.getError())) {
                                    callback.onSignInfoError(signError.getError());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        // Only delegates to the base class, so no error from this path reaches the
                        // callback.
                        super.onError(call, msg);
                    }
                });
    }

    @Override
    public void toVerifyIsFace(String applyNum,
                               final SignContract.SignCallBack callback) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/onApplySign/isFace")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            // needLiveTest is read as a string. A value of 1 leads to
                            // onToLivenessActivity and 0 leads to onCreateContract; any other
                            // value gives no callback. JSONObject throws if the body is not JSON
                            // or lacks the key, and the empty catch then ends handling silently.
                            String needLiveTest = (new JSONObject(response)).getString(
                                    "needLiveTest");/*1: 能刷脸 0:不能*/
                            if (needLiveTest.equals("1")) {
                                callback.onToLivenessActivity();
                            } else if (needLiveTest.equals("0")) {
                                callback.onCreateContract();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // Unlike getSignInfo, errors here are passed to onSignInfoError with the
                        // raw message.
                        callback.onSignInfoError(msg);
                    }
                });
    }

    @Override
    public void toCreateContract(String applyNum, final SignContract.SignCallBack callback) {
        LoadingUtils.init(context).startLoadingDialog();
        // MessageFormat puts applyNum in place of {0}. Because it is a String, it is inserted as
        // is: A123 gives a query of applyNum=A123.
        MessageFormat messageForm = new MessageFormat("http://api.service.example/onApplySign/createContract?applyNum={0}");
        final Object[] params = new Object[]{applyNum};
        String createContractStr = messageForm.format(params);

        // applyNum travels in the URL, so the POST sends an empty string as its JSON content.
        new OkHttpRequest.Builder()
                .url(createContractStr)
                .jsonContent("")
                .post(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Shows a long toast saying the contract has been generated and can now be
                        // signed, then tells the caller.
                        ToastUtil.showLongToast(SignModelImpl.this.context, "合同已经生成，快去签约吧");
                        callback.onToCreateContractSuccess();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showLongToast(SignModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The only method in this class that stops the loading dialog itself, here
                        // once the request finishes.
                        LoadingUtils.init(SignModelImpl.this.context).stopLoadingDialog();
                    }
                });
    }
}
