/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.module;

import com.netease.nimlib.sdk.Observer;

/**
 * 呼叫超时通知。这里不计时，注册与注销直接返回。
 */
public class AVChatTimeoutObserver {

    private static AVChatTimeoutObserver instance;

    public static synchronized AVChatTimeoutObserver getInstance() {
        if (instance == null) {
            instance = new AVChatTimeoutObserver();
        }
        return instance;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean isIncoming) {
    }
}
