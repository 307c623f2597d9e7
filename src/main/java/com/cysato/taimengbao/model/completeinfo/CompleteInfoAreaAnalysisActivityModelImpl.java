/*
 * Turns a full address string into structured area data. getAreaAnalysisResult shows a loading
 * dialog, sends the address as a GET parameter, and parses the reply into an AddressBean. A
 * SUCCESS reply with data goes to onAddressSuccess, while a SUCCESS reply without data goes to the
 * callback's onError with the server's error text. Transport errors and failures only raise a
 * toast and never reach the callback.
 */
package com.cysato.taimengbao.model.completeinfo;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.completeinformation.AddressBean;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class CompleteInfoAreaAnalysisActivityModelImpl implements CompleteInfoAreaAnalysisActivityContract.CompleteInfoAreaAnalysisActivityModel {

    /**
     * Activity context used for the loading dialog, the base network callback and the toasts.
     */
    private Context context;


    public CompleteInfoAreaAnalysisActivityModelImpl(Activity activity) {
        context = activity;
    }

    @Override
    public void getAreaAnalysisResult(String address, final CompleteInfoAreaAnalysisActivityContract.CompleteInfoCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://app-server.example/improveInfo/getAddressComponentFromBaidu")
                .addRequestParams("address", address)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // Null or empty bodies are ignored, and no callback is made.
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            AddressBean addressBean = GsonHelper.toType(response, AddressBean.class);
                            // A reply that Gson cannot map to a bean (a null result), or one whose
                            // status is not SUCCESS, is dropped without any message.
                            if (addressBean != null && addressBean.getStatus().equals("SUCCESS")) {
                                // Both branches require status SUCCESS and split only on whether
                                // data is present. For example, a reply with status SUCCESS and
                                // data null goes to onError with the bean's error text.
                                if (addressBean.getData() != null) {
                                    callBack.onAddressSuccess(addressBean);

                                } else {
                                    callBack.onError(addressBean.getError());
                                }
                            }
                        }
                    }


                    @Override
                    public void onSuccess(Call call, String success_msg) {
                        super.onSuccess(call, success_msg);
                    }

                    // This is BaseNetCallBack's network-level error, not the contract's onError;
                    // it shows a toast and does not notify callBack.
                    @Override
                    public void onError(Call call, String error_msg) {
                        super.onError(call, error_msg);
                        ToastUtil.showShortToast(context, error_msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });

    }


}
