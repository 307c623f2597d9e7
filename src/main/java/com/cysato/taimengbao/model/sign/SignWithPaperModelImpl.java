/*
 * Fetches what a paper-signing screen needs and submits the signature. Each method sends one HTTP
 * request through OkHttpRequest.Builder and reports back through a
 * SignWithPaperContract.SignCallBack or a short toast. Most methods open a loading dialog on the
 * held context before sending, but toSubmitSign does not. Results reach the caller through
 * onSignInfoSuccess, onIPSuccess, showWzProtocolResult and onSubmitSuccess, while server error
 * text and failures appear as toasts. The calls are independent of each other, and the only state
 * they share is the context.
 */
package com.cysato.taimengbao.model.sign;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.contractsign.SignError;
import com.cysato.taimengbao.entity.contractsign.WxSign;
import com.cysato.taimengbao.entity.newonline.WxSingSubmit;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.lang.reflect.Type;
import java.text.MessageFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignWithPaperModelImpl implements SignWithPaperContract.SignModel {
    /**
     * Serves as the context for the loading dialog, the network callbacks and every toast, and is
     * held for the model's whole lifetime.
     */
    private Context context;

    public SignWithPaperModelImpl(Context context) {
        this.context = context;
    }

    /**
     * Requests the signing info for one application number. A successful body is parsed by Gson
     * straight into WxSign.DataBean and passed to onSignInfoSuccess. If parsing fails, the error
     * is only printed and the callback is never invoked.
     */
    @Override
    public void getSignInfo(final String applyNum, final SignWithPaperContract.SignCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onApplySign/querySignInfo")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<WxSign.DataBean>() {
                            }.getType();
                            WxSign.DataBean dataBean = gson.fromJson(response, type);
                            callBack.onSignInfoSuccess(dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Reads the same body as a SignError envelope and shows its data field as a
                    // toast only when status is exactly "ERROR" and data is a non-empty String. A
                    // null status, or data that is not a String, ends in the catch block and shows
                    // nothing.
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<SignError>() {
                            }.getType();
                            SignError signError = gson.fromJson(response, type);
                            if (signError.getStatus().equals("ERROR")) {
                                String data = (String) signError.getData();
                                if (!TextUtils.isEmpty(data))
                                    ToastUtil.showShortToast(context, data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                    }
                });
    }

    /**
     * Looks up the device's public IP from an external endpoint whose body is script text of the
     * form name = {json}, and passes that JSON's "cip" value to onIPSuccess.
     */
    @Override
    public void getIp(final SignWithPaperContract.SignCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://pv.sohu.com/cityjson?ie=utf-8")
                .get(new BaseNetCallBack() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        //获取到IP
                        try {
                            String substring = response.split("=")[1];
                            JSONObject jsonObject = new JSONObject(substring.trim());
                            String ip = jsonObject.getString("cip");
                            callBack.onIPSuccess(ip);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(context, "获取IP失败");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        //应答不是 JSON 时在 onResponse 里已处理
                        if (!(e instanceof JSONException)) {
                            ToastUtil.showShortToast(context, "获取IP失败");
                        }
                    }
                });
    }

    /**
     * Fetches the protocol for an application and passes the raw, unparsed response text to
     * showWzProtocolResult. An empty body is logged but not forwarded. Errors and failures show
     * their message as a toast, and the callback is not told.
     */
    @Override
    public void getWzProtocol(String applyNum, final SignWithPaperContract.SignCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/onApplySign/getWzProtocol")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.e("response == " + response);
                        if (!TextUtils.isEmpty(response)) {
                            callBack.showWzProtocolResult(response);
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

    @Override
    public void sendYzm(String phoneNum) {
        // MessageFormat inserts a String argument into the query as given, with no number
        // formatting; a null phone number becomes the text "null".
        String url = MessageFormat.format("http://api.example/sysUsers/sendRandomCode?phoneNum={0}", phoneNum);
        LoadingUtils.init(context).startLoadingDialog();
        // The phone number travels in the query string, so the POST carries an empty JSON body.
        // Only success is handled here, with a toast telling the user to check for the SMS.
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(context, "短信发送成功，请注意查收");

                    }
                });
    }

    /**
     * 提交签名信息
     */
    @Override
    public void toSubmitSign(String url, WxSingSubmit wxSingSubmit, final SignWithPaperContract.SignCallBack callBack) {
        // Posts the WxSingSubmit object as the JSON body to the URL the caller supplies, with no
        // loading dialog. On success a toast is shown before onSubmitSuccess is called. On error
        // only the server message is shown, and the callback hears nothing.
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(wxSingSubmit)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showShortToast(context, "提交成功");
                        callBack.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(context, message);
                    }
                });
    }
}
