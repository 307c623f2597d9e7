/*
 * Checks the product type for an approval unique mark. getData opens a loading dialog, sends a GET
 * request with the mark, and hands any non-empty raw response to the callback. Errors and failures
 * are shown as toasts.
 */
package com.cysato.taimengbao.model.approval;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class AuthorizationModelImpl implements AuthorizationContract.NewApprovalModel {
    private Context context;

    public AuthorizationModelImpl(Activity context){
        this.context = context;
    }



    @Override
    public void getData(String code, final AuthorizationContract.AuthorizationCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://app.backend.example/approval/productTypeCheck")
                .addRequestParams("uniqueMark",code)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Log.d("Luffy", "onResponse: response == " + response);
                        // Success is decided in onResponse from the raw text alone, before any
                        // parsing, so an empty body produces no callback at all.
                        if (!TextUtils.isEmpty(response)){
                            callBack.OnSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        // Errors and failures only show a toast; this class does not call the
                        // callback's onFailed or onError.
                        ToastUtil.showShortToast(context,error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context,e.getMessage());
                    }
                });


    }
}
