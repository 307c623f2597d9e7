/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The picker's shared settings, and the extras and result codes of its screens.
 */
public class ImagePicker {

    /** ArrayList of ImageItem: what ImageGridActivity hands back. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** int: the image a preview opens on. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** ArrayList of ImageItem: the images a preview shows, and hands back. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** boolean: the preview shows the images passed in EXTRA_IMAGE_ITEMS. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /** Result code of ImageGridActivity with picked images. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of a preview going back with its (possibly shortened) list. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private boolean mCrop;
    private boolean mSaveRectangle;
    private int mSelectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /** Kept for the callers: the camera is opened by ImageGridActivity's "TAKE" extra. */
    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    /** Kept for the callers: this picker does not crop. */
    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    /** Kept for the callers: this picker does not crop. */
    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    /** Most images one pick hands back. */
    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }
}
