/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * X5 环境初始化。这里没有 X5 内核：回调 onCoreInitFinished，再以 onViewInitFinished(false)
 * 报告 X5 内核未加载（使用系统内核）。
 */
public class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
