/*
 * Shows one remote PDF whose URL and title come from the launching intent. The title goes into the
 * header, and the URL is fetched with OkHttp on a background thread. The response stream is posted
 * back to the UI thread and fed to the PDFView. The viewer's load-complete and error callbacks,
 * implemented here, close the loading dialog that the download opened. An empty URL skips the
 * request and only stops the dialog, and a network failure stops it and shows a retry toast.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.hjq.toast.ToastUtils;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShowPdfActivity extends BaseActivity implements OnLoadCompleteListener, OnErrorListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_info_contract);
        // Binding must follow setContentView so the views exist, and it must come before
        // initBaseDate, which writes into tvTitle.
        ButterKnife.bind(this);
        initBaseDate();
        // url is filled in by initBaseDate, so the order matters; a missing "url" extra leaves it
        // null, and downAsynFile then returns early.
        downAsynFile(url,true);
    }

    private void initBaseDate() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String contractTitle = intent.getStringExtra("contractTitle");
        Log.d("Luffy111", "initBaseDate: url == "+url);
        Log.d("Luffy111", "initBaseDate: contractTitle == "+contractTitle);
        tvTitle.setText(contractTitle);
    }

    /**
     * isShowProgress only decides whether a dialog is started here; the dialog is always stopped
     * later by the empty-URL return, onFailure, loadComplete or onError.
     */
    private void downAsynFile(String url, boolean isShowProgress) {
        if (TextUtils.isEmpty(url)) {
            LoadingUtils.init(this).stopLoadingDialog();
            return;
        }
        if (isShowProgress) LoadingUtils.init(this).startLoadingDialog();
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call on OkHttp's dispatcher thread, so neither callback runs on the
        // main thread; the view work in onResponse is posted with runOnUiThread for that reason.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoadView();
                ToastUtils.show("加载合同失败,请重试！");
            }
            @Override
            public void onResponse(Call call, Response response) {
                Log.e("Luffy111", "onResponse: response == " + response);
                // OkHttp calls onResponse for any HTTP status, so an error page's body also
                // reaches the viewer, which reports an unreadable document through onError. The
                // stream is opened here but read later by the PDF viewer.
                InputStream inputStream = response.body().byteStream();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPDF(inputStream);
                    }
                });
            }
        });
    }

    public void hideLoadView() {
        LoadingUtils.init(this).stopLoadingDialog();
    }

    /**
     * Page 0 is shown first, and this activity receives both the load and error callbacks so it
     * can close the dialog either way.
     */
    private void showPDF(InputStream inputStream) {
        pdfview.fromStream(inputStream)
                .defaultPage(0)
                .onLoad(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .load();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void loadComplete(int nbPages) {
        Log.i("Luffy111", "loadComplete");
        hideLoadView();
    }

    @Override
    public void onError(Throwable t) {
        hideLoadView();
        Log.i("Luffy111", "onError");
        ToastUtils.show("加载合同失败,请重试！");
    }
}
