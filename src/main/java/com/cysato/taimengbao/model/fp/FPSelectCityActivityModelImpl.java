/*
 * Fetches the exhibition city data as a list of ProvinceBean from one GET endpoint with no
 * parameters and hands it to FPSelectCityCallBack. A loading dialog is started before the request.
 * A body that parses, reports SUCCESS and has non-null data goes to getInfoSuccess, while server
 * errors and transport failures become toasts. The base callback's onFinish is forwarded to the
 * caller.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.fp.city.SelectCityResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class FPSelectCityActivityModelImpl implements FPSelectCityActivityContract.FPSelectCityModel {

    private Context context;

    public FPSelectCityActivityModelImpl(Activity activity) {
        this.context = activity;
    }

    @Override
    public void getData( final FPSelectCityActivityContract.FPSelectCityCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/channelfiling/getFPExhibitionCity")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            SelectCityResponse selectCityResponse = GsonHelper.toType(response, SelectCityResponse.class);
                            if (selectCityResponse != null) {
                                // Both a SUCCESS status and non-null data are required. If either
                                // is missing, getInfoSuccess is skipped and no error callback is
                                // made either.
                                if ("SUCCESS".equals(selectCityResponse.getStatus())&& selectCityResponse.getData() != null) {
                                    callBack.getInfoSuccess(selectCityResponse.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(FPSelectCityActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(FPSelectCityActivityModelImpl.this.context, e.getMessage());
                    }

                    // The caller's onFinish runs after super.onFinish, so the base class's finish
                    // handling comes first.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }
}
