/*
 * Photo screen for extra materials that uploads each shot as a multipart part named "photo". On
 * code "0" it returns RESULT_OK with the material index, the local path and the server URL, then
 * finishes. Token results go to Commons.handleTokenResult, and other failures go to
 * onUploadFailed.
 */
package com.ellezo.remotesign.sign.launch.multiple.ICBC;

import android.content.Intent;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.UploadOtherResult;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.sign.photo.TakePhotoAvtivity;
import com.ellezo.remotesign.utils.Commons;
import com.ellezo.remotesign.utils.RemoteSignConstants;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工行其它资料拍照：拍摄后上传，返回资料序号、本地路径和照片地址
 */
public class ICBCTakePicAvtivity extends TakePhotoAvtivity {

    @Override
    protected String getTipsText() {
        // For example, when started with index 2 the tip reads "请拍摄资料2"; with no index it shows 0.
        return "请拍摄资料" + getIntent().getIntExtra(RemoteSignConstants.IntentParameter.ICBC_PIC_INDEX, 0);
    }

    @Override
    protected void uploadPhoto(final String path) {
        showLoadingDialog();
        File file = new File(path);
        // The whole file becomes the body with a multipart/form-data type, sent under the field
        // name photo with the file's own name.
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), photoBody);

        RetrofitHelper.getInstance().create(RequestService.class).updateOtherImg(part)
                .enqueue(new Callback<UploadOtherResult>() {
                    @Override
                    public void onResponse(Call<UploadOtherResult> call, Response<UploadOtherResult> response) {
                        UploadOtherResult result = response.body();
                        // When handleTokenResult returns true, handling stops here with only the
                        // spinner closed, and the success check is skipped.
                        if (Commons.handleTokenResult(result)) {
                            dismissLoadingDialog();
                            return;
                        }
                        if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                            dismissLoadingDialog();
                            Intent intent = new Intent();
                            // The index is read again from the starting intent, so the caller can
                            // match the photo to the item it asked for.
                            intent.putExtra(RemoteSignConstants.IntentParameter.ICBC_PIC_INDEX,
                                    getIntent().getIntExtra(RemoteSignConstants.IntentParameter.ICBC_PIC_INDEX, 0));
                            intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_PATH, path);
                            intent.putExtra(RemoteSignConstants.IntentParameter.PHOTO_URL, result.getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On failure the screen stays open and onUploadFailed receives the
                            // path with the server msg, or the default error text when there is no
                            // body.
                            onUploadFailed(path, result != null ? result.getMsg() : getResources().getString(R.string.request_error_default));
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadOtherResult> call, Throwable t) {
                        // Network failures take the same path with the default error text.
                        onUploadFailed(path, getResources().getString(R.string.request_error_default));
                    }
                });
    }
}
