/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat.constant;

/**
 * 通话类型。
 */
public enum AVChatType {
    VIDEO
}
