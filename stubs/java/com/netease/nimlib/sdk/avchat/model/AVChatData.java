/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat.model;

/**
 * 一次通话：通话 id 与对方账号。
 */
public class AVChatData {

    private long chatId;
    private String account;

    public AVChatData(long chatId, String account) {
        this.chatId = chatId;
        this.account = account;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }
}
