/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.ui;

import android.content.Intent;

import com.luck.picture.lib.PickImageActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens Android's image chooser (or, with the "TAKE" extra, the camera), copies what comes back
 * into the app's cache folder and returns RESULT_CODE_ITEMS with the paths in
 * EXTRA_RESULT_ITEMS, at most the select limit. Cancelling returns RESULT_CANCELED.
 * The picking itself is {@link PickImageActivity}'s.
 */
public class ImageGridActivity extends PickImageActivity<ImageItem> {

    /** boolean: take a photo instead of choosing images. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    @Override
    protected boolean takesPhoto() {
        return getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
    }

    @Override
    protected int maxCount() {
        return ImagePicker.getInstance().getSelectLimit();
    }

    @Override
    protected boolean limitsSinglePick() {
        return true;
    }

    @Override
    protected File newFile() {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    @Override
    protected ImageItem picked(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    @Override
    protected void setPicked(ArrayList<ImageItem> items) {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
    }
}
