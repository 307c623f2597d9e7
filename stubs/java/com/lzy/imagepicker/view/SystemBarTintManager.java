/* Stand-in for ImagePicker (com.lzy.imagepicker): a small working replacement written for this project. */
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * Colours the status bar of an activity.
 */
public class SystemBarTintManager {

    private final Window mWindow;

    public SystemBarTintManager(Activity activity) {
        mWindow = activity.getWindow();
    }

    /** A colour resource, or 0 for a transparent bar. */
    public void setStatusBarTintResource(int res) {
        int color = res == 0 ? Color.TRANSPARENT : mWindow.getContext().getResources().getColor(res);
        mWindow.setStatusBarColor(color);
    }
}
