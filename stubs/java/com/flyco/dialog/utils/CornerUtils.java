/* Stand-in for FlycoDialog_Lib / FlycoAnimation_Lib (com.flyco.dialog, com.flyco.animation): a small working replacement written for this project. */
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Solid backgrounds with rounded corners.
 */
public class CornerUtils {

    /** All four corners rounded by radius (px). */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /** Corner radii (px) as GradientDrawable takes them: x/y pairs from top-left clockwise. */
    public static Drawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(bgColor);
        return drawable;
    }
}
