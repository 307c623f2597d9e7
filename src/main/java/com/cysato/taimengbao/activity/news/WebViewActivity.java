/*
 * Single-page browser screen. init() turns on JavaScript and DOM storage, fits wide pages to the
 * screen, keeps link navigation inside the WebView, drives the progress bar and title from page
 * events, then loads the url extra. The hardware back key walks page history before leaving, while
 * the back icon closes the screen at once.
 */
package com.cysato.taimengbao.activity.news;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 网页页面: 打开 "url" extra 的地址(用户协议、隐私政策等), 标题取网页标题。
 */
@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    ProgressBar pbWeb;
    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less than 100.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the previous title stays in place.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra the WebView stays blank and the title keeps its layout text.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Click(R.id.ivBack)
    void onClick(View view) {
        // Closes the screen directly, skipping any page history that the back key would step
        // through.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before its views were bound. destroy runs
        // before super.onDestroy so the WebView is released while the activity still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
