/* Stand-in for Tencent Bugly (com.tencent.bugly): a plain replacement written for this project; nothing is reported. */
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * 崩溃上报。初始化直接返回。
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
