/*
 * Report screen that shows a fixed title and loads the url extra into a WebView with JavaScript,
 * DOM storage and fit-to-screen layout. Link taps stay inside the WebView, the back key steps
 * through page history before leaving, and the back icon finishes the screen. The WebView is
 * destroyed with the activity.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

/**
 * 二手车评估报告: 打开评估结果的报告链接("url" extra)。
 */
public class EvaluationDetailsActivity extends BaseActivity implements View.OnClickListener {

    private WebView wvReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_evaluation_details);
        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        wvReport = (WebView) findViewById(R.id.wvReport);
        backBtn.setOnClickListener(this);
        tvTitle.setText("评估报告");
        WebSettings settings = wvReport.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wvReport.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this WebView and returns true, so navigation never leaves
                // the screen.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the report area stays empty.
        if (!TextUtils.isEmpty(url)) {
            wvReport.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No null check is needed because wvReport is assigned in onCreate before any key event
        // can arrive.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvReport.canGoBack()) {
            wvReport.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still alive.
        wvReport.destroy();
        super.onDestroy();
    }
}
