/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat.model;

/**
 * 某次通话中对方发来的控制指令。
 */
public class AVChatControlEvent {

    private long chatId;
    private byte controlCommand;

    public AVChatControlEvent(long chatId, byte controlCommand) {
        this.chatId = chatId;
        this.controlCommand = controlCommand;
    }

    public long getChatId() {
        return chatId;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
