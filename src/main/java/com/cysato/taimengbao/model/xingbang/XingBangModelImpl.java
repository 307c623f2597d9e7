/*
 * Uploads, submits and loads pictures tied to an application code. postImgFile uploads a file
 * tagged "letterOfCredit" and passes the returned "url" to the callback. postInfo posts the
 * picture entity as JSON with the code in the query and closes the activity on success. getImg
 * fetches the stored entity by the same code and passes it to showImgSuccess. The Activity field
 * serves the dialogs and toasts, and postInfo also uses it to close the screen.
 */
package com.cysato.taimengbao.model.xingbang;

import android.app.Activity;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.xinwang.XinWangCreditPictureEntity;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XingBangModelImpl implements XingBangContract.XingBangModel {
  private Activity context;

  public XingBangModelImpl(Activity context) {
    this.context = context;
  }

  @Override
  public void postImgFile(ImgInfoEntity imgInfoEntity, final XingBangContract.XingBangCallBack callBack) {
    LoadingUtils.init(context).startLoadingDialog();
    // Unlike the other requests here, this callback is built without the context.
    new OkHttpRequest.Builder().url("http://app.example/files")
            .addRequestParams("type", "letterOfCredit")
            .files(imgInfoEntity.getFile()).upload(new BaseNetCallBack() {
      @Override
      public void onSuccess(Call call, String response) {
        super.onSuccess(call, response);
        // The body must be a JSON object with a "url" key. A parse error or a missing key throws
        // JSONException, which only stops the loading dialog, so the callback hears nothing.
        try {
          JSONObject jsonObject = new JSONObject(response);
          String url = jsonObject.get("url").toString();
          callBack.postImgSuccess(url);
        } catch (JSONException e) {
          LoadingUtils.init(context).stopLoadingDialog();
        }
      }

      @Override
      public void onError(Call call, String msg) {
        super.onError(call, msg);
        LoadingUtils.init(context).stopLoadingDialog();
        ToastUtil.showShortToast(context, msg);
      }

      // A failure stops the dialog but shows no toast, unlike onError.
      @Override
      public void onFailure(Call call, Exception e) {
        super.onFailure(call, e);
        LoadingUtils.init(context).stopLoadingDialog();
      }

    });
  }


  @Override
  public void postInfo(String applyCode, XinWangCreditPictureEntity entity, final XingBangContract.XingBangCallBack xingBangCallBack) {
    // A null entity returns silently, before any request or dialog.
    if (entity == null)
      return;

    // MessageFormat puts applyCode in place of {0}, so the code A1 gives a query ending in
    // uniqueMark=A1.
    String httpUrl = MessageFormat.format("http://app.example/approval/addApprovalAttachment?uniqueMark={0}", applyCode);
    new OkHttpRequest.Builder().url(httpUrl).jsonContent(entity).post(new BaseNetCallBack(context) {
      @Override
      public void onSuccess(Call call, String response) {
        super.onSuccess(call, response);
        LogUtils.i("result = " + response);
        ToastUtil.showLongToast(context, "提交成功！");
        // Closes the screen after the success toast.
        context.finish();


      }

      @Override
      public void onError(Call call, String msg) {
        super.onError(call, msg);
        ToastUtil.showLongToast(context, msg);
      }
    });

  }

  @Override
  public void getImg(String applyCode, final XingBangContract.XingBangCallBack xingBangCallBack) {
    LoadingUtils.init(context).startLoadingDialog();
    new OkHttpRequest.Builder().url("http://app.example/approval/getApprovalAttachment")
            .addRequestParams("uniqueMark", applyCode)
            .get(new BaseNetCallBack(context) {
              @Override
              public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                LogUtils.i("result = " + response);
                // The whole body is parsed as the picture entity and passed on without a status
                // check.
                XinWangCreditPictureEntity data = GsonHelper.toType(response, XinWangCreditPictureEntity.class);
                xingBangCallBack.showImgSuccess(data);
              }

              @Override
              public void onError(Call call, String msg) {
                super.onError(call, msg);
                ToastUtil.showShortToast(context, msg);
                // Tells the caller the load failed, after the toast is shown.
                xingBangCallBack.onShowImgError();
              }
            });
  }

}
