/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.common.util;

import android.content.res.Resources;

/**
 * dp 与像素换算。
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
