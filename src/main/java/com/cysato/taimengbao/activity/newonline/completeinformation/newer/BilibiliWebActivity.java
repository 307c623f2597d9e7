/*
 * Shows a web page whose address is fetched from the server at startup. getUserInfoNet shows a
 * loading dialog and requests the address. A non-empty response body goes to initWebView, which
 * creates an X5 web view in code, adds it to fl_parent, configures it and loads the address.
 * Fullscreen video swaps fl_parent out of the layout and back, the back key walks the web history,
 * new intents with http or https data load in the same view, and onDestroy destroys it.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

import okhttp3.Call;

public class BilibiliWebActivity extends BaseAppActivity {

    @BindView(R.id.back)
    ImageView ivBack;
    /**
     * Created only once the address arrives, so it is null before then; onKeyDown, onNewIntent and
     * onDestroy check for that.
     */
    private X5WebView wvNewcar;
    @BindView(R.id.fl_parent)
    FrameLayout frameLayout;
    @BindView(R.id.progressbar_newcar)
    ProgressBar progressbarNewcar;
    /**
     * Holds the raw response body, used unchanged as the page address.
     */
    private String sxbUrl;
    private String name;
    private String phoneNum;
    private String companyName;
    private PersonInfoDetailEntity.PersonDetailEntity personInfo;

    @Override
    protected int getResLayoutId() {
        // Sets a translucent pixel format for the window before returning the layout to inflate.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_web_bilibili;
    }

    @Override
    protected void initBaseData() {
        getUserInfoNet();
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getUserInfoNet() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/init/getNewVersionShow")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String s) {
                        sxbUrl = s;
                        // An empty body loads nothing and leaves the frame empty.
                        if (!TextUtils.isEmpty(sxbUrl)) {
                            initWebView(sxbUrl);
                        }
                    }
                });
    }

    private void initProgressBar() {
        progressbarNewcar.setMax(100);
    }

    private void initWebView(String url) {
        wvNewcar = new X5WebView(this, null);
        // Fills the frame in both directions.
        frameLayout.addView(wvNewcar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wvNewcar.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view follow links itself instead of handing them to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            private View myVideoView;
            private View myNormalView;
            private IX5WebChromeClient.CustomViewCallback callback;

            //播放网络视频时全屏会被调用的方法
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Detaches fl_parent from its parent and puts the video view in its place. Both
                // views and the callback are kept so onHideCustomView can restore the layout.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.fl_parent);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;

            }

            //视频播放退出全屏会被调用的
            public void onHideCustomView() {
                // Tells the engine fullscreen has ended and clears the callback so it is not
                // invoked twice.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;

                }
                if (myVideoView != null) {
                    // Swaps the video view back out for the saved fl_parent in the same parent.
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }

            }

        };

        wvNewcar.setWebChromeClient(wvcc);
        WebSettings webSetting = wvNewcar.getSettings();
        wvNewcar.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        wvNewcar.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // The extension can be null, so the scroll bar call is guarded.
        IX5WebViewExtension ix5 = wvNewcar.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);// 让滚动条一直显示
        }

        // Pages cannot read local files, while JavaScript, DOM storage, the app cache and
        // geolocation are on. Zoom is off, and the wide view port with overview mode fits the page
        // to the screen width.
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go in private app directories, which getDir with
        // mode 0 creates on first use.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        long start = System.currentTimeMillis();
        if (url != null) {
            wvNewcar.loadUrl(url);
        }
        // Cookie sync runs after the load call is issued.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first. Only when there is none, or the view does not
        // exist yet, does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvNewcar != null && wvNewcar.canGoBack()) {
                wvNewcar.goBack();// 返回前一个页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TbsLog.d("x5web", "onActivityResult, requestCode:" + requestCode
                + ",resultCode:" + resultCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Ignores intents without a data URI and intents that arrive before the view exists.
        if (intent == null || wvNewcar == null || intent.getData() == null)
            return;
        String scheme = intent.getData().getScheme();
        // Only http and https addresses are loaded; other schemes are dropped.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
            return;
        wvNewcar.loadUrl(intent.getData().toString());
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity's own teardown.
        if (wvNewcar != null) {
            wvNewcar.destroy();
        }
        super.onDestroy();
    }

}
