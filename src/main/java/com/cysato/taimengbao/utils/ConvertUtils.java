/*
 * Converts dp to pixels by the context's screen density.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位换算
 */
public class ConvertUtils {

    /**
     * dp 转 px
     */
    public static int toPx(Context context, int dp) {
        // The cast truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
