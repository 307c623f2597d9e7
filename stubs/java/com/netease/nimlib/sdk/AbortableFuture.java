/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk;

/**
 * 异步请求的结果，setCallback 设置回调。
 */
public interface AbortableFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
