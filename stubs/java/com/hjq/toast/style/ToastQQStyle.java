/* Stand-in for the ToastUtils library (com.hjq.toast): a small working replacement written for this project. */
package com.hjq.toast.style;

import android.content.Context;

import com.hjq.toast.IToastStyle;

/**
 * Dark rounded box with white text.
 */
public class ToastQQStyle implements IToastStyle {

    public ToastQQStyle(Context context) {
    }

    @Override
    public int getBackgroundColor() {
        return 0xCC333333;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public float getCornerRadius() {
        return 4;
    }
}
