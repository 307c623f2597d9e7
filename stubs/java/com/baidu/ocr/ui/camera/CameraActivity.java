/* Stand-in for the Baidu OCR UI module's camera screen (com.baidu.ocr.ui.camera.CameraActivity): a plain replacement written for this project; there is no camera here. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/选图界面。这里没有相机，界面一打开就结束：
 * 运行方（测试）用 setNextImage 给出的图片，或调用方随 "imageUri" 传来的相册图片，
 * 复制到 KEY_OUTPUT_FILE_PATH，并以 RESULT_OK 返回（结果里带回 KEY_CONTENT_TYPE）；
 * 两者都没有时以 RESULT_CANCELED 返回。
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * This stub never reads either key. In the OCR UI module, these turn on local quality checks
     * of the card in the camera view.
     */
    public static final String KEY_NATIVE_TOKEN = "nativeToken";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";

    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static File nextImage;

    /**
     * 下一次打开时“拍到”的图片（用一次即清空）。
     */
    public static synchronized void setNextImage(File image) {
        nextImage = image;
    }

    private static synchronized File takeNextImage() {
        File image = nextImage;
        nextImage = null;
        return image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String outputPath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);
        File image = takeNextImage();
        String imageUri = intent.getStringExtra("imageUri");
        boolean copied = false;
        if (outputPath != null) {
            try {
                InputStream in = null;
                if (image != null) {
                    in = new FileInputStream(image);
                } else if (imageUri != null) {
                    in = getContentResolver().openInputStream(Uri.parse(imageUri));
                }
                if (in != null) {
                    copy(in, new File(outputPath));
                    copied = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (copied) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void copy(InputStream in, File out) throws Exception {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            os.close();
            in.close();
        }
    }
}
