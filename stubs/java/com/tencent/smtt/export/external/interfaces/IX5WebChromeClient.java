/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.export.external.interfaces;

/**
 * WebChromeClient 用到的回调类型。
 */
public interface IX5WebChromeClient {

    /**
     * 全屏视图结束时通知内核。
     */
    interface CustomViewCallback {

        void onCustomViewHidden();
    }
}
