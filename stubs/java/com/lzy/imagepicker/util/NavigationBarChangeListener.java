/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the navigation bar appears or goes, by comparing the visible window frame with the
 * window's size after each layout: at the bottom (ORIENTATION_VERTICAL) or at the right
 * (ORIENTATION_HORIZONTAL).
 */
public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;

    public interface OnSoftInputStateChangeListener {
        void onNavigationBarShow(int orientation, int height);

        void onNavigationBarHide(int orientation);
    }

    private final View mRootView;
    private final int mOrientation;
    private OnSoftInputStateChangeListener mListener;
    private boolean mShowing;

    private NavigationBarChangeListener(View rootView, int orientation) {
        mRootView = rootView;
        mOrientation = orientation;
    }

    public static NavigationBarChangeListener with(Activity activity, int orientation) {
        View root = activity.getWindow().getDecorView();
        NavigationBarChangeListener listener = new NavigationBarChangeListener(root, orientation);
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    public void setListener(OnSoftInputStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        mRootView.getWindowVisibleDisplayFrame(frame);
        int gap = mOrientation == ORIENTATION_HORIZONTAL
                ? mRootView.getWidth() - frame.right
                : mRootView.getHeight() - frame.bottom;
        if (mListener == null) {
            return;
        }
        if (gap > 0 && !mShowing) {
            mShowing = true;
            mListener.onNavigationBarShow(mOrientation, gap);
        } else if (gap <= 0 && mShowing) {
            mShowing = false;
            mListener.onNavigationBarHide(mOrientation);
        }
    }
}
