/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk;

/**
 * SDK 初始化选项。
 */
public class SDKOptions {
}
