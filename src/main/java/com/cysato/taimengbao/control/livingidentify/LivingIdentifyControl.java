/*
 * Three static helpers cover the identity steps: upload an image file, submit ID-card fields, and
 * submit a face image. Each shows a loading dialog through LoadingUtils before its request and
 * hides it from a callback. Each then reports to its own listener interface. The upload is
 * multipart with a type parameter, while the two submissions pass an entity to jsonContent and
 * POST it. Callers get plain strings: an uploaded URL, the raw server response, or an error
 * message.
 */
package com.cysato.taimengbao.control.livingidentify;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.livingidentify.SubmitSignFaceImgEntity;
import com.cysato.taimengbao.entity.livingidentify.SubmitSignIdcardInfoEntity;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.io.File;

import okhttp3.Call;

public class LivingIdentifyControl {

    /**
     * Uploads file tagged letterOfCredit and, on success, parses the JSON body into
     * HeadImageEntity.Data and passes its URL to postImgSuccess. The dialog is closed separately
     * in onSuccess, onError and onFailure rather than in onFinish.
     */
    public static void  postImage(final Context context, final File file, final IPostImg callback){
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder().url("http://app.example/files")
                .addRequestParams("type", "letterOfCredit")
                .files(file)
                .upload(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                HeadImageEntity.Data data = new Gson().fromJson(response, HeadImageEntity.Data.class);
                // The local file is removed only after a successful upload; on error or failure it
                // stays on disk.
                FileUtils.deleteFile(file.getAbsolutePath());
                final String url = data.getUrl();
                // The dialog is closed before postImgSuccess runs, so the listener sees it already
                // dismissed.
                LoadingUtils.init(context).stopLoadingDialog();

                callback.postImgSuccess(url);

            }

            @Override
            public void onError(Call call, String msg) {
                LoadingUtils.init(context).stopLoadingDialog();
                callback.postImgFailed(msg);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                LoadingUtils.init(context).stopLoadingDialog();
                // Exception.getMessage() can be null, so postImgFailed may receive null.
                callback.postImgFailed(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Builds a SubmitSignIdcardInfoEntity from the five fields and sends it as a JSON POST. It
     * then forwards either the raw response or the error message, and the dialog is closed in
     * onFinish whatever the outcome.
     */
    public static void submitSignIdcardInfo(final Context context, String applyNum,String idcardNumber
                                ,String availTime,String idcardAddress,String idcardName, final ISubmitSignIdcardInfo callback){
        LoadingUtils.init(context).startLoadingDialog();
        SubmitSignIdcardInfoEntity entity = new SubmitSignIdcardInfoEntity(applyNum,idcardNumber
                ,availTime,idcardAddress,idcardName);
        new OkHttpRequest.Builder().url("http://app.example/onApplySign/submitSignIdCardInfo")
            .jsonContent(entity)
            .post(new BaseNetCallBack() {
                @Override
                public void onSuccess(Call call, String response) {
                    super.onSuccess(call, response);

                    callback.SubmitSignIdcardInfoSuccess(response);

                }

                @Override
                public void onError(Call call, String msg) {
                    super.onError(call, msg);

                    callback.SubmitSignIdcardInfoFailed(msg);

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LoadingUtils.init(context).stopLoadingDialog();
                }
            });
    }


    /**
     * Sends applyNum and faceImg as a JSON POST. Success is forwarded from onResponse, server
     * errors go to submitSignFaceImgError and exceptions go to submitSignFaceImgFailed. The dialog
     * is closed in onFinish.
     */
    public static void submitSignFaceImg(final Context context, String applyNum, String faceImg, final ISubmitSignFaceImg callback){
        LoadingUtils.init(context).startLoadingDialog();
        SubmitSignFaceImgEntity entity = new SubmitSignFaceImgEntity(applyNum,faceImg);
        Log.e("jjj","applyNum = "+applyNum+"\nfaceImg =  "+faceImg);

        new OkHttpRequest.Builder().url("http://app.example/onApplySign/submitSignFaceImg")
                .jsonContent(entity)
                .post(new BaseNetCallBack() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);

                        callback.submitSignFaceImgSuccess(response);


                    }

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);

                        callback.submitSignFaceImgError(msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);

                        // As in postImage, a null exception message reaches the listener as null.
                        callback.submitSignFaceImgFailed(e.getMessage());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingUtils.init(context).stopLoadingDialog();
                    }

                });



    }

}
