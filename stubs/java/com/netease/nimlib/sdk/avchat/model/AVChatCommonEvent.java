/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat.model;

/**
 * 某次通话的通知（如对方挂断）。
 */
public class AVChatCommonEvent {

    private long chatId;

    public AVChatCommonEvent(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
