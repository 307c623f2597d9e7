/*
 * Extends the face SDK's liveness screen to hand back a captured face image. A passing check
 * decodes the "bestImage0" Base64 image, saves it as a file and returns its real path under
 * "imgpath" with result code 1001. A failed save shows a toast and finishes. A timeout status
 * shows a toast and finishes. Any other status is left to the superclass.
 */
package com.cysato.taimengbao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.cysato.taimengbao.utils.FileUtils;

import java.util.HashMap;

public class BDFaceLivenessActivity extends FaceLivenessActivity {

    public BDFaceLivenessActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 检测完成以后，比如成功，或者失败，都会有回调
     *
     * @param status ：枚举状态，包括成功、失败、相关超时操作；
     * @param message：检测提示信息
     * @param base64ImageMap : 图片集合，取 bestImage0 作为检测结果图片
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);

        // 状态是OK才算检测通过
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            Bitmap bitmap = base64ToBitmap(base64ImageMap.get("bestImage0"));
            Uri uri = null;
            try {
                // If saving throws, uri stays null and failure is reported.
                uri = FileUtils.saveBitmap(this, bitmap, "liveImg", "user");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (uri != null) {
                showMessageDialog(true, "活体检测", "检测成功", FileUtils.getRealFilePathFromUri(this, uri));
            } else {
                showMessageDialog(false, "活体检测", "检测失败", "");
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog(false, "活体检测", "采集超时", "");
        }
    }

    private void showMessageDialog(boolean isSuccess, String title, String message, String imgPath) {
        if(isSuccess){
            Intent intent = new Intent();
            intent.putExtra("imgpath", imgPath);
            // 1001 is a custom result code, not `RESULT_OK`, so the caller must check for 1001.
            setResult(1001, intent);
        }else{
            // No result is set on failure, so the caller gets the default `RESULT_CANCELED`.
            Toast.makeText(this, title+message, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * base64转 bitmap
     */
    private Bitmap base64ToBitmap(String base64Data) {
        // `BitmapFactory.decodeByteArray` returns null when the bytes are not a decodable image.
        byte[] bytes = Base64Utils.decode(base64Data, android.util.Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
