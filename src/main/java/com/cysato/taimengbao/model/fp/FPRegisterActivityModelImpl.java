/*
 * Requests one page of filing records and delivers the list to RegisterInfoCallBack. getData
 * copies the code, page and keyword into an FpRegisterRequestBean, posts it as JSON, and calls
 * getCompInfoSuccess when the response has a SUCCESS status and non-null data. Errors and failures
 * are only shown as toasts. The base callback's onFinish is passed on to the caller's onFinish.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.fp.FpRegisterRequestBean;
import com.cysato.taimengbao.entity.fp.FpRegisterResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class FPRegisterActivityModelImpl implements FPRegisterActivityContract.FPRegisterActivityModel {

    private Context context;

    public FPRegisterActivityModelImpl(Activity activity) {
        this.context = activity;
    }


    @Override
    public void getData(String baztdm, int page, String keyword, FPRegisterActivityContract.RegisterInfoCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();

        FpRegisterRequestBean fpRegisterRequestBean = new FpRegisterRequestBean();
        fpRegisterRequestBean.setBaztdm(baztdm);
        // The page number travels as text; for example, page 2 becomes "2".
        fpRegisterRequestBean.setPage(page + "");
        // The search keyword is sent in the badmmc field, the same field the filing form uses for
        // the channel name.
        fpRegisterRequestBean.setBadmmc(keyword);

        new OkHttpRequest.Builder()
                .url("http://app.example/channelfiling/getDataList")
                .jsonContent(fpRegisterRequestBean)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            FpRegisterResponse fpRegisterResponse = GsonHelper.toType(response, FpRegisterResponse.class);
                            if (fpRegisterResponse != null) {
                                // Null data is handled like a failed status: no list callback is
                                // made and no error is reported.
                                if ("SUCCESS".equals(fpRegisterResponse.getStatus()) && fpRegisterResponse.getData() != null) {
                                    callBack.getCompInfoSuccess(fpRegisterResponse.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(FPRegisterActivityModelImpl.this.context,msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FPRegisterActivityModelImpl.this.context,e.getMessage());
                    }

                    // The caller's onFinish runs after the base class's own onFinish handling,
                    // whatever the response contained.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

}
