/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.receiver;

import com.netease.nimlib.sdk.Observer;

/**
 * 本地来电时自动挂断的通知。这里没有电话，注册与注销直接返回。
 */
public class PhoneCallStateObserver {

    private static PhoneCallStateObserver instance;

    public static synchronized PhoneCallStateObserver getInstance() {
        if (instance == null) {
            instance = new PhoneCallStateObserver();
        }
        return instance;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
    }
}
