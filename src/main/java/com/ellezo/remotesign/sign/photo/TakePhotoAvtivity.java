/*
 * Captures one side of an ID card with PhotoCamera and uploads it as multipart with a type field
 * naming the side. On a good reply it returns RESULT_OK with the side, the local path and the URL,
 * plus the recognized name and ID number for the front. The camera opens on resume and is released
 * on pause. A failed save or upload deletes the local file, shows the message and lets the user
 * shoot again through retake.
 */
package com.ellezo.remotesign.sign.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.UploadPhotoResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.utils.Commons;
import com.ellezo.remotesign.utils.RemoteSignConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 身份证拍照：拍摄后上传识别，返回本地路径、照片地址，正面另返回姓名和身份证号
 */
public class TakePhotoAvtivity extends BaseActivity implements PhotoCamera.Listener {

    private PhotoCamera mCamera;// 拍照、上传过程中不再响应拍照
    /**
     * True when the intent carries no side, so the front is the default.
     */
    private boolean isFront;// 身份证正面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFront = getIntent().getBooleanExtra(RemoteSignConstants.IntentParameter.PHOTO_DIRECTION, true);
        // Camera id 0 per the field note in PhotoCamera; saved files are named IMG_ plus a
        // millisecond timestamp.
        mCamera = new PhotoCamera(this, getTipsText(), 0, "IMG_", this);
    }

    /**
     * @return 拍照提示
     */
    protected String getTipsText() {
        return isFront ? "请拍摄身份证人像面" : "请拍摄身份证国徽面";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; open() releases any earlier camera first.
        mCamera.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCamera.release();
    }

    @Override
    public void onCameraError() {
        showErrorInfo("未能获取到相机！", true);
    }

    /**
     * 照片保存成功后上传
     */
    @Override
    public void onPhotoTaken(String path) {
        if (path == null) {
            // Reuses the failure path so the camera is ready for another shot.
            onUploadFailed(null, "照片保存失败，请重新拍摄");
            return;
        }
        uploadPhoto(path);
    }

    /**
     * 上传身份证照片，正面返回识别出的姓名、身份证号
     */
    protected void uploadPhoto(final String path) {
        showLoadingDialog();
        File file = new File(path);
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), photoBody);
        Map<String, RequestBody> params = new HashMap<>();
        // The side goes as a plain-text part, for example the string form of CARDPHOTO_TYPE_FRONT
        // for the front.
        params.put("type", RequestBody.create(MediaType.parse("text/plain"),
                (isFront ? RemoteSignConstants.CARDPHOTO_TYPE_FRONT : RemoteSignConstants.CARDPHOTO_TYPE_BACK) + ""));

        RetrofitHelper.getInstance().create(RequestService.class).uploadIdCardPhoto(params, part)
                .enqueue(new Callback<UploadPhotoResult>() {
                    @Override
                    public void onResponse(Call<UploadPhotoResult> call, Response<UploadPhotoResult> response) {
                        UploadPhotoResult result = response.body();
                        // When handleTokenResult returns true, the reply is left to it: only the
                        // dialog closes, no result is set and the camera is not readied again.
                        if (Commons.handleTokenResult(result)) {
                            dismissLoadingDialog();
                            return;
                        }
                        // Success needs all four: an HTTP success, a body, code "0" and data. A
                        // body with code "1", for example, goes to the failure path with the
                        // server's message.
                        if (response.isSuccessful() && result != null && "0".equals(result.getCode()) && result.getData() != null) {
                            dismissLoadingDialog();
                            Intent intent = new Intent();
                            intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_DIRECTION, isFront);
                            intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_PATH, path);
                            intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_URL, result.getData().getUrl());
                            if (isFront) {
                                intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_NAME, result.getData().getName());
                                intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_ID, result.getData().getIdCard());
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // No parsed body means no server message, so the default request error
                            // text is shown.
                            onUploadFailed(path, result != null ? result.getMsg() : getResources().getString(R.string.request_error_default));
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadPhotoResult> call, Throwable t) {
                        // Network errors and unreadable replies end up here.
                        onUploadFailed(path, getResources().getString(R.string.request_error_default));
                    }
                });
    }

    /**
     * 上传失败：删除照片，提示后可重新拍摄
     */
    protected void onUploadFailed(String path, String msg) {
        Commons.deletePic(path);
        showErrorInfo(msg);
        // Clears the capture lock and restarts the preview.
        mCamera.retake();
    }
}
