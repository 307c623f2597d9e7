/*
 * Crop screen built with AndroidAnnotations. After view injection, init wires both buttons and
 * loads the image named by the "path" extra into the crop view. On confirm, doCrop crops to the
 * overlay's frame rectangle, writes the result as a JPEG in the cache directory and returns its
 * absolute path with RESULT_OK. On cancel the page returns RESULT_CANCELED.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.crop.CropView;
import com.cysato.taimengbao.ui.crop.FrameOverlayView;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 图片裁剪: 显示 "path" extra 的图片, 按取景框裁剪。
 * 确定后把裁出的图片存成文件, 以 RESULT_OK 返回其路径(extra "path"); 取消则直接关闭。
 */
@EActivity(R.layout.layout_crop)
public class CropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * AndroidAnnotations fills these fields from the views with matching ids, so they cannot be
     * private and are usable only from init onward.
     */
    @ViewById
    CropView crop_view;
    @ViewById
    FrameOverlayView overlay_view;
    @ViewById
    ImageView confirm_button;
    @ViewById
    ImageView cancel_button;

    @AfterViews
    void init() {
        confirm_button.setOnClickListener(this);
        cancel_button.setOnClickListener(this);
        String path = getIntent().getStringExtra("path");
        // When the extra is missing or empty, no image is set.
        if (!TextUtils.isEmpty(path)) {
            crop_view.setFilePath(path);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                doCrop();
                break;
            case R.id.cancel_button:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void doCrop() {
        Rect frame = overlay_view.getFrameRect();
        Bitmap bitmap = crop_view.crop(frame);
        // A null bitmap only shows a toast, and the page stays open with no result set.
        if (bitmap == null) {
            ToastUtil.showShortToast(this, "裁剪失败");
            return;
        }
        // The millisecond timestamp gives each crop a file name different from earlier ones in the
        // cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(this, "裁剪失败");
            // This return still runs the finally block, so the stream is closed before the method
            // leaves.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
