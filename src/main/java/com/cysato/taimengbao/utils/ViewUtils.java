/*
 * Applies one fixed configuration to a WebView: JavaScript, fitting wide pages to the view, pinch
 * zoom, DOM storage and database, and a native dialog that replaces JavaScript alert().
 */
package com.cysato.taimengbao.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * view工具类
 */
public class ViewUtils {

    /**
     * 初始化WebView
     *
     * @param accessWebView WebView控件
     */
    public static void initWebView(WebView accessWebView) {
        accessWebView.getSettings().setJavaScriptEnabled(true);//支持js
        accessWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        accessWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        // Together with setUseWideViewPort, this zooms out so that the page width fits the view.
        accessWebView.getSettings().setLoadWithOverviewMode(true);
        // Pinch zoom stays available through the built-in controls enabled below, while the
        // on-screen zoom buttons stay hidden.
        accessWebView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check. It lets an
            // HTTPS page load HTTP resources.
            accessWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许js自动打开窗口
        accessWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置滚动条样式
        accessWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置支持缩放
        accessWebView.getSettings().setSupportZoom(true);
        accessWebView.getSettings().setBuiltInZoomControls(true);
        accessWebView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        accessWebView.setHorizontalScrollbarOverlay(true);
        accessWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setMessage(message).setPositiveButton("确定", null);
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming every key, Back included, together with setCancelable(false)
                        // means only the OK button can close the dialog.
                        return true;  // 拦截所有按键
                    }
                });
                b.setCancelable(false);
                b.create().show();
                // The JsResult is completed at once, so the page's alert() returns without waiting
                // for the user. Returning true tells WebView not to show its own dialog.
                result.cancel(); //以原生对话框代替js的alert
                return true;
            }
        });
        accessWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        accessWebView.getSettings().setDomStorageEnabled(true);
        accessWebView.getSettings().setDatabaseEnabled(true);
    }

}
