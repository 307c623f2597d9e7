/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.sdk;

/**
 * 页面加载的回调；WebView 把 android.webkit.WebViewClient 的对应回调转到这里。
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
