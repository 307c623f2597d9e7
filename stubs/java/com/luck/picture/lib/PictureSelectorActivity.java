/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement written for this project. */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens Android's image chooser or camera, copies each picked image into the picker's cache
 * folder (and, when asked, a compressed JPEG beside it) and returns RESULT_OK with the list of
 * LocalMedia in EXTRA_RESULT_SELECTION. Cancelling returns RESULT_CANCELED.
 */
public class PictureSelectorActivity extends PickImageActivity<LocalMedia> {

    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";

    private static final int MAX_SIDE = 1920;

    @Override
    protected boolean takesPhoto() {
        return getIntent().getBooleanExtra(EXTRA_CAMERA, false);
    }

    @Override
    protected int maxCount() {
        if (getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE) {
            return 1;
        }
        return getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
    }

    @Override
    protected File newFile() {
        return new File(PictureFileUtils.getCacheDir(this), "IMG_" + System.nanoTime() + ".jpg");
    }

    @Override
    protected void setPicked(ArrayList<LocalMedia> medias) {
        Intent result = new Intent();
        result.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias);
        setResult(RESULT_OK, result);
    }

    /** The media for a copied file, compressed when asked and not below the size threshold. */
    @Override
    protected LocalMedia picked(File file) throws Exception {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            media.setCompressPath(file.getAbsolutePath());
            if (file.length() >= getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                if (bitmap != null) {
                    File compressed = newFile();
                    OutputStream out = new FileOutputStream(compressed);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    media.setCompressPath(compressed.getAbsolutePath());
                }
            }
        }
        return media;
    }
}
