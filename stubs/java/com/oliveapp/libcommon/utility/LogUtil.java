/* Stand-in for the OliveApp liveness SDK (com.oliveapp.*): a plain replacement written for this project; there is no camera or detector here. */
package com.oliveapp.libcommon.utility;

import android.util.Log;

/**
 * 日志，交给 android.util.Log。
 */
public class LogUtil {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
