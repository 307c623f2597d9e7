/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

/**
 * 被叫方对某次通话的应答。
 */
public class AVChatCalleeAckEvent {

    private AVChatEventType event;
    private long chatId;

    public AVChatCalleeAckEvent(AVChatEventType event, long chatId) {
        this.event = event;
        this.chatId = chatId;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public long getChatId() {
        return chatId;
    }
}
