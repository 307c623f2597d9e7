/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.export.external.extension.interfaces;

/**
 * X5 内核的扩展接口；只有 X5 内核加载成功时才有。
 */
public interface IX5WebViewExtension {

    void setScrollBarFadingEnabled(boolean enabled);
}
