/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-screen page per image; a tap on an image goes to the page listener.
 */
public class ImagePageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view);
    }

    private final Activity mActivity;
    private ArrayList<ImageItem> mImages;
    private PhotoViewClickListener mListener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        mActivity = activity;
        mImages = images;
    }

    public void setData(ArrayList<ImageItem> images) {
        mImages = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = mImages.get(position).path;
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        int height = mActivity.getResources().getDisplayMetrics().heightPixels;
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImagePreview(mActivity, path, imageView, width, height);
        } else if (path != null) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnPhotoTapListener(v);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt on every change, so a removed image does not stay on screen. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
