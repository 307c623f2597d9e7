/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * SDK 入口：init 直接返回，getService 取服务。
 */
public class NIMClient {

    private static final AuthService authService = new AuthService();

    public static void init(Context context, LoginInfo info, SDKOptions options) {
    }

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(authService);
        }
        throw new IllegalArgumentException("no service " + clazz.getName());
    }
}
