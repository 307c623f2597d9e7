/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk;

/**
 * 事件观察者。
 */
public interface Observer<T> {

    void onEvent(T t);
}
