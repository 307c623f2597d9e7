/*
 * Sends the approval attachment requests through the OkHttpRequest builder and reports each
 * outcome to an AttachmentsContract.AttachmentsCallBack passed in with the call. The Activity
 * given to the constructor is kept as a Context. It is used for toasts and the loading dialog, and
 * it is passed to BaseNetCallBack for the attachment-list and send-link requests. The calls are
 * independent: an image is uploaded by position, a list of attachments is posted as JSON under a
 * unique mark, and a link is sent to customers for that same mark.
 */
package com.cysato.taimengbao.model.approval;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newapproval.approval.AttachmentsInfoBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.Call;

public class AttachmentsModelImpl implements AttachmentsContract.AttachmentsModel {

    private Context context;

    public AttachmentsModelImpl(Activity activity) {
        context = activity;
    }

    /**
     * 上传单个图片
     * @param file
     * @param pos
     * @param callBack
     */
    public void postImage(final File file, final int pos,  final AttachmentsContract.AttachmentsCallBack callBack) {
        // The position doubles as the type request parameter, converted to text, so position 2 is
        // sent as type 2 along with the file. This upload callback is built without a context.
        new OkHttpRequest.Builder().url("http://app.backend.example/files").addRequestParams("type", pos + "").files(file).upload(new BaseNetCallBack() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                LogUtils.e("postImage  response = " + response);
            }

            @Override
            public void onSuccess(Call call, String response) {
                LogUtils.e("postImage  result = " + response);
                // The whole response body is parsed as HeadImageEntity.Data. The callback gets
                // back the original file and position, so the caller can match the result to the
                // slot it uploaded.
                HeadImageEntity.Data result = new Gson().fromJson(response, HeadImageEntity.Data.class);
                callBack.onPostImgSuccess(file, pos, result);
            }

            @Override
            public void onError(Call call, String error) {
                // On error the user sees the message and the loading dialog is stopped, but the
                // callback is not told, so callers get no sendError for a failed image.
                ToastUtil.showShortToast(context, error);
                LoadingUtils.init(context).stopLoadingDialog();

            }
        });
    }

    public void postMoreAttachments(String code, List<AttachmentsInfoBean> attachments, final AttachmentsContract.AttachmentsCallBack callBack) {
        // MessageFormat places the unique mark into the query string, inserting the string
        // argument as given.
        String url = MessageFormat.format("http://app.backend.example/approval/notAuth_addPreApprovalAttachment?uniqueMark={0}", code);
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(attachments)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // The raw result string is passed on after the base class's onSuccess has
                        // run.
                        callBack.postApprovalSuccess(result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        // Errors reach the caller through sendError, the same method the send-link
                        // request uses.
                        callBack.sendError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
    }

    public void toSendUrl(String code, final AttachmentsContract.AttachmentsCallBack callBack) {
        // The loading dialog opens before the request is built, and the code in this method does
        // not close it.
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .addRequestParams("uniqueMark",code)
                .url("http://app.backend.example/approval/preApprovalSendCustomers")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        callBack.sendSuccess();
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        callBack.sendError(error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });


    }


}
