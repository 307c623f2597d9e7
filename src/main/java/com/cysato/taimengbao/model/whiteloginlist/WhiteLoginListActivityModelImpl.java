/*
 * Fetches one page of the face-login whitelist with a GET request filtered by number and status. A
 * loading dialog starts before the call. A parsed "SUCCESS" body with a non-null list goes to
 * getCompInfoSuccess. Errors and failures become short toasts rather than callback calls, and the
 * network layer's finish signal is passed on to the caller.
 */
package com.cysato.taimengbao.model.whiteloginlist;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.whiteloginlist.WhiteLoginListResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class WhiteLoginListActivityModelImpl implements
  WhiteLoginListActivityContract.WhiteLoginListActivityModel {

  private Context context;

  public WhiteLoginListActivityModelImpl(Activity context) {
    this.context = context;
  }

  @Override
  public void getData(String status, int page, String fpNumber,
                      final WhiteLoginListActivityContract.RegisterInfoCallBack callBack) {
    LoadingUtils.init(context).startLoadingDialog();
    // The page size is fixed at 10 and the page number is sent as text, so page 3 becomes "3". The
    // third argument is sent as fpNumber.
    new OkHttpRequest.Builder().url("http://app.example/sysUsers/getFaceLoginWhiteList")
      .addRequestParams("fpNumber", fpNumber)
      .addRequestParams("status", status)
      .addRequestParams("page", "" + page)
      .addRequestParams("size", "10")
      .get(new BaseNetCallBack(context) {
        @Override
        public void onResponse(Call call, String response) {
          super.onResponse(call, response);

          if (GeneralUtils.isNotNullOrZeroLength(response)) {
            WhiteLoginListResponse whiteLoginListResponse = GsonHelper
              .toType(response, WhiteLoginListResponse.class);

            if (null != whiteLoginListResponse && "SUCCESS"
              .equals(whiteLoginListResponse.getStatus())) {
              // A null list is skipped, so no list callback is made for that request.
              if (null != whiteLoginListResponse.getData()) {
                callBack.getCompInfoSuccess(whiteLoginListResponse.getData());
              }
            }
          }

        }

        @Override
        public void onError(Call call, String msg) {
          super.onError(call, msg);
          ToastUtil.showShortToast(context, msg);
        }

        @Override
        public void onFailure(Call call, Exception e) {
          super.onFailure(call, e);
          ToastUtil.showShortToast(context, e.getMessage());
        }

        // Passes the finish signal on to the caller. For an empty or non-SUCCESS body, this is the
        // only callback the caller gets.
        @Override
        public void onFinish() {
          super.onFinish();
          callBack.onFinish();
        }

      });
  }
}
