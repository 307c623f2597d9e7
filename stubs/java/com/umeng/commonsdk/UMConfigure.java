/* Stand-in for the Umeng SDK (com.umeng.*): a plain replacement written for this project; nothing is sent and no share app (WeChat, QQ) is present. */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * 友盟初始化，直接返回。
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
