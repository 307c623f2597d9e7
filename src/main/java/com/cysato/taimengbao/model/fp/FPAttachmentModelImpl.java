/*
 * Uploads compressed local images to the file endpoint and reports each resulting server URL
 * through FPAttachmentActivityCallBack. postImage sends one file as an upload with a fixed "other"
 * type parameter and shows a loading dialog while it runs. postImageList calls postImage once per
 * picked LocalMedia, then clears the photo cache directory. The caller's type argument is never
 * sent to the server; it is only echoed back in the callback beside the URL and the local path.
 */
package com.cysato.taimengbao.model.fp;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FPAttachmentModelImpl implements FPAttachmentContract.FPAttachmentActivityModel {

    private Context context;

    public FPAttachmentModelImpl(Activity activity) {
        this.context = activity;
    }

    /**
     * The callback fires only when the response body is JSON with a url key. That value is turned
     * into a string and passed on with the unchanged type and compressPath; otherwise the
     * JSONException is caught and nothing is reported.
     */
    public void postImage(final FPAttachmentContract.FPAttachmentActivityCallBack callBack,
                          final String compressPath,final  String type) {
        LoadingUtils.init(context).startLoadingDialog();
        File avatarFile = new File(compressPath);
        new OkHttpRequest.Builder()
                .url("http://app.example/files")
                .addRequestParams("type", "other")
                .files(avatarFile)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        LoadingUtils.init(FPAttachmentModelImpl.this.context).stopLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String url = jsonObject.get("url").toString();
                            callBack.onPostImageSuccess(url,type,compressPath);
                        } catch (JSONException e) {
                        }

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        LoadingUtils.init(FPAttachmentModelImpl.this.context).stopLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(FPAttachmentModelImpl.this.context).stopLoadingDialog();
                    }
                });
    }

    /**
     * 多图上传
     *
     * @param picList 上传文件的路径
     */
    public void postImageList(final FPAttachmentContract.FPAttachmentActivityCallBack callBack, List<LocalMedia> picList,final  String type) {
        // Each item gets its own postImage call with its compressed path, so the callback can fire
        // once per image and each upload starts its own loading dialog. An empty list sends
        // nothing.
        for (int i = 0; i < picList.size(); i++) {
            postImage(callBack, picList.get(i).getCompressPath(),type);
        }
        TakePhotoHelper.clearCacheDirFile(context);
    }
}
