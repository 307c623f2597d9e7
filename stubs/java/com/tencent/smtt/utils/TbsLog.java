/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.utils;

import android.util.Log;

/**
 * 日志，交给 android.util.Log。
 */
public class TbsLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
