/*
 * Thin wrappers over android.util.Log with a fixed default tag. String.valueOf turns a null
 * message into "null" before logging.
 */
package com.cysato.taimengbao.utils;

import android.util.Log;

/**
 * 日志输出，未指定 tag 时使用默认 tag
 */
public class LogUtils {

    private static final String TAG = "taimengbao";

    /**
     * logcat 单条日志的最大长度，eLong 按此分段输出
     */
    private static final int MAX_LOG_LENGTH = 3000;

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 长日志分段输出
     */
    public static void eLong(String tag, String msg) {
        String text = String.valueOf(msg);
        // Splits the message into 3000-character chunks, so 7000 characters are logged as 0–3000,
        // 3000–6000 and 6000–7000. An empty message logs nothing.
        for (int start = 0; start < text.length(); start += MAX_LOG_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LOG_LENGTH)));
        }
    }
}
