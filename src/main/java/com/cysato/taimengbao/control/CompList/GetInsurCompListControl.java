/*
 * Fetches the insurance company list for an application number with a GET request and passes the
 * company names to a CompListCallBack. insurCompList shows a loading dialog, builds the request
 * and handles the reply in an anonymous BaseNetCallBack. onResponse parses the JSON into
 * InsuranceCompanyListEntity. On a SUCCESS status it copies each company name into copList and
 * then invokes the callback; otherwise it toasts the server's error text. Transport failures are
 * toasted from onFailure.
 */
package com.cysato.taimengbao.control.CompList;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.newonline.InsuranceCompanyListEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GetInsurCompListControl {

    /**
     * The list is rebuilt from scratch on every successful reply, so repeated calls never pile up
     * names; that new list object is what the callback receives.
     */
    private ArrayList<String> copList = new ArrayList<>();
    public void insurCompList(final Context context, String applyNum, final CompListCallBack callBack){

        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.service.example/requestPayment/getInsuranceCompanyList")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(context) {
                    /**
                     * 请求成功后用户需要处理的回调接口。
                     * @param call 请求相关
                     * @param response 服务器响应内容
                     */
                    @Override
                    public void onResponse(Call call, String response) {
                        // Parsing is done here, not in onSuccess, so the status check below
                        // decides success from the response body itself.
                        super.onResponse(call, response);

                        //将response数据解析
                        InsuranceCompanyListEntity listEntity = new Gson().fromJson(response, InsuranceCompanyListEntity.class);

                        String status = listEntity.getStatus();
                        // Only the exact string SUCCESS counts; a null, empty or any other status
                        // takes the error branch and toasts getError().
                        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {

                            List<InsuranceCompanyListEntity.DataBean> data = listEntity.getData();
                            copList = new ArrayList<>();
                            // Keeps server order and duplicates, and a null company name is added
                            // as null; for example, data beans named A then B yield [A, B].
                            for (InsuranceCompanyListEntity.DataBean bean : data) {
                                copList.add(bean.getCompanyName());
                            }

                            // Reached only on the SUCCESS path; on the error branch the listener
                            // gets nothing beyond the toast.
                            callBack.callback(copList);
                        }else {
                            String error = listEntity.getError();
                            ToastUtil.showShortToast(context, error);
                        }
                    }

                    /**
                     * 请求成功后用户需要处理的回调接口。
                     * @param call 请求相关
                     * @param response 服务器响应内容
                     */
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                    }

                    /**
                     * 用户需要处理的回调接口。
                     * @param call 请求相关
                     * @param msg 网络请求失败的错误回调信息
                     */
                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                    }

                    /**
                     * 用户需要处理的回调接口。
                     * @param call 请求相关
                     * @param e 网络请求错误详细信息
                     */
                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // Shows the exception message for transport failures; onError here only
                        // defers to the base class.
                        ToastUtil.showShortToast(context, e.getMessage());
                    }

                    /**
                     * 请求结束后用户需要处理的回调接口。
                     */
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
