/*
 * Shows the new-car business page in a WebView, loading the address passed in the "sxbUrl" extra
 * or showing a short toast when that extra is missing or empty. Links open inside the same
 * WebView. The hardware back key steps back through the WebView's history before closing the
 * screen, and the WebView is destroyed with the activity.
 */
package com.cysato.taimengbao.activity.newonline.newcar;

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
import com.cysato.taimengbao.utils.ToastUtil;

/**
 * 新车业务页: 打开首页取到的新车业务地址("sxbUrl" extra)。
 */
public class NewCarActivity extends BaseActivity implements View.OnClickListener {

    private WebView wvNewCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        wvNewCar = (WebView) findViewById(R.id.wvNewCar);
        ivBack.setOnClickListener(this);
        tvTitle.setText("新车业务");

        WebSettings settings = wvNewCar.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Loading the link here and returning true keeps every navigation inside this WebView
        // instead of handing it to another app.
        wvNewCar.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String sxbUrl = getIntent().getStringExtra("sxbUrl");
        // An absent or empty extra leaves the WebView blank; only the toast is shown.
        if (TextUtils.isEmpty(sxbUrl)) {
            ToastUtil.showShortToast(this, "暂未获取到新车业务地址");
        } else {
            wvNewCar.loadUrl(sxbUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops WebView history first; only when there is none does the key fall through to
        // the default handling and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvNewCar.canGoBack()) {
            wvNewCar.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        wvNewCar.destroy();
        super.onDestroy();
    }
}
