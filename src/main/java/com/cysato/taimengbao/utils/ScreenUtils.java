/*
 * Looks up the height of the system status bar in pixels.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatuBarHeight(Context context) {
        // getIdentifier returns 0 when the system defines no such resource, and the next line maps
        // that case to a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
