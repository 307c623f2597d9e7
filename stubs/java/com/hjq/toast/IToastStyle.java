/* Stand-in for the ToastUtils library (com.hjq.toast): a small working replacement written for this project. */
package com.hjq.toast;

/**
 * Look of the toast text: colours in ARGB, sizes in dp/sp.
 */
public interface IToastStyle {

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    float getCornerRadius();
}
