/*
 * Loads and submits face-login whitelist entries. One call fetches an existing entry by id. The
 * other checks a new entry's two photos and then posts it as JSON. Both calls start a loading
 * dialog first and report results through WhiteLoginAddCallBack, which is called only when the
 * body parses and has the status "SUCCESS". Errors and failures become short toasts instead.
 */
package com.cysato.taimengbao.model.whiteloginlist;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseEntity;
import com.cysato.taimengbao.entity.whiteloginlist.AddWhiteLoginRequestBean;
import com.cysato.taimengbao.entity.whiteloginlist.WhiteLoginAddResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class WhiteLoginAddActivityModelImpl implements WhiteLoginAddContract.WhiteLoginAddModel {

  /**
   * Set by the constructor and shared by the loading dialog, each BaseNetCallBack and the toasts.
   */
  private Context context;

  public WhiteLoginAddActivityModelImpl(Activity context) {
    this.context = context;
  }

  /**
   * Checks the head photo before the ID-card photo and stops at the first one missing, so at most
   * one toast appears per call. A null string and an empty string both count as missing.
   */
  private boolean checkDataIsNull(AddWhiteLoginRequestBean bean) {
    if (GeneralUtils.isNullOrZeroLength(bean.getBigHeadPhoto())) {
      ToastUtils.show("请上传近期免冠照");
      return false;
    }
    if (GeneralUtils.isNullOrZeroLength(bean.getIdCardPhoto())) {
      ToastUtils.show("请上传身份证人脸照");
      return false;
    }

    return true;
  }

  public void getLoginUserInfo(final WhiteLoginAddContract.WhiteLoginAddCallBack callBack,
                               String id) {
    LoadingUtils.init(context).startLoadingDialog();
    new OkHttpRequest.Builder().url("http://app.example/sysUsers/getFaceLoginWhiteByID").addRequestParams("id", id)
      .get(new BaseNetCallBack(context) {
        @Override
        public void onResponse(Call call, String response) {
          super.onResponse(call, response);
          Log.d("Luffy", "onResponse: response == " + response);
          // A null or empty body is dropped without telling the callback.
          if (GeneralUtils.isNotNullOrZeroLength(response)) {
            WhiteLoginAddResponse whiteLoginAddResponse = GsonHelper
              .toType(response, WhiteLoginAddResponse.class);
            // Any status other than "SUCCESS", or a body that fails to parse, is ignored silently.
            if (null != whiteLoginAddResponse && "SUCCESS"
              .equals(whiteLoginAddResponse.getStatus())) {
              callBack.onGetInfoSuccess(whiteLoginAddResponse.getData());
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
      });
  }

  public void addLoginUserInfo(AddWhiteLoginRequestBean bean,
                               final WhiteLoginAddContract.WhiteLoginAddCallBack callBack) {

    // A failed check returns before the loading dialog starts, so no request is sent.
    if (!checkDataIsNull(bean)) {
      return;
    }

    LoadingUtils.init(context).startLoadingDialog();
    new OkHttpRequest.Builder().url("http://app.example/sysUsers/submitFaceLoginWhite").jsonContent(bean)
      .post(new BaseNetCallBack(context) {
        @Override
        public void onResponse(Call call, String response) {
          super.onResponse(call, response);
          if (GeneralUtils.isNotNullOrZeroLength(response)) {
            Log.e("Luffy111", "onResponse:BaseEntity  response == " + response);
            BaseEntity baseEntity = GsonHelper.toType(response, BaseEntity.class);
            // Success also needs a non-empty error field, and that text is passed to the callback
            // as the message. A "SUCCESS" body with an empty error field produces no callback.
            if (null != baseEntity && "SUCCESS".equals(baseEntity.getStatus()) &&
              GeneralUtils.isNotNullOrZeroLength(baseEntity.getError())) {
              callBack.submitInfoSuccess(baseEntity.getError());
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

      });
  }


}
