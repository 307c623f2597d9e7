/*
 * Shows short or long toasts from either a string or a string resource. All four public methods
 * funnel into one private show, which drops the call when the context is null.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示系统 Toast 提示
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        // Needed here as well as in show, because getString is called on the context before show
        // runs.
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        // Same guard as the short variant, for the same getString call.
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    /**
     * context 为空（如 Fragment 已离开页面时的 getActivity()）时不提示
     */
    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // The toast gets the application context, not the caller's activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
