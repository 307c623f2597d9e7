/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.config.AVChatOptions;

/**
 * 通话组件入口：保存上下文、选项与当前登录账号。
 */
public class AVChatKit {

    private static Context context;
    private static AVChatOptions options;
    private static String account;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setAccount(String acc) {
        account = acc;
    }
}
