/*
 * Reads the default display's pixel width or height through a fresh DisplayMetrics obtained from
 * the window service, so each call reflects the display as it is at that moment.
 */
package com.ellezo.remotesign.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备屏幕属性 (测量用)
 *
 */
public class DeviceScreen {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建了一张白纸
        DisplayMetrics outMetrics =new DisplayMetrics();
        // 给白纸设置宽高
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建了一张白纸
        DisplayMetrics outMetrics =new DisplayMetrics();
        // 给白纸设置宽高
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
