/*
 * Sets up a WebView for the paper-signing activity. It loads the given URL, turns on JavaScript
 * and DOM storage, and exposes the activity to page scripts under the name "android". It also
 * attaches a page client and a chrome client that drive the supplied ProgressBar: the bar is shown
 * when a page starts loading, updated with each progress value, and hidden when the page finishes.
 * One exact URL is blocked with a toast, and JavaScript alerts are shown as native dialogs.
 */
package com.cysato.taimengbao.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cysato.taimengbao.activity.contractsign.ToSignWithPaperActivity2;

public class WebviewUtil {
    @SuppressLint("JavascriptInterface")
    public static void initWebView(final ToSignWithPaperActivity2 context, WebView webView, String url, final ProgressBar pbToSign){
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbToSign.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbToSign.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ravel","拦截url:" + url);
                // Only an exact string match is blocked, so the same host with another path,
                // scheme or missing trailing slash falls through to the default handling.
                // Returning true keeps the WebView from loading the URL.
                if(url.equals("http://www.google.com/")){
                    ToastUtil.showShortToast(context,"国内不能访问google,拦截该url");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //拦截alert,这里做逻辑处理
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

                builder.setMessage(message)
                        .setPositiveButton("确定",null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The JsResult is confirmed as soon as the dialog is shown, not from its button,
                // so the page script resumes at once. The "确定" button has no listener and only
                // closes the dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("ravel","网页标题:" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, and the value is passed to the bar
                // unchanged.
                pbToSign.setProgress(newProgress);
            }
        };


        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);// 表示支持js
        webSettings.setDomStorageEnabled(true);

        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置网页编码
        // The activity instance itself is the bridge object, so its JavaScript-callable methods
        // are reachable from page scripts as android.methodName().
        webView.addJavascriptInterface(context,"android");//扩展js方法, 让js调用我们的方法

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // LOAD_NO_CACHE makes every load fetch from the network and ignore cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置页面支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }
}
