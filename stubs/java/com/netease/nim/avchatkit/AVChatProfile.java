/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit;

/**
 * 是否正在通话。
 */
public class AVChatProfile {

    private static AVChatProfile instance;

    private boolean isAVChatting = false;

    public static synchronized AVChatProfile getInstance() {
        if (instance == null) {
            instance = new AVChatProfile();
        }
        return instance;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
