/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.config;

import android.content.Context;

/**
 * 通话组件选项，由应用实现登出。
 */
public abstract class AVChatOptions {

    public abstract void logout(Context context);
}
