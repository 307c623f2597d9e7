/*
 * News detail screen. Once views are bound, init sets the title and, if a "NewsId" extra is
 * present, requests the detail from detailUrl with that id. The response is parsed with Gson and
 * its title, time and HTML body are shown. The announcement screen changes this behaviour by
 * overriding titleText and detailUrl.
 */
package com.cysato.taimengbao.activity.news;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.NewsDetailEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 资讯详情: 由 "NewsId" extra 取资讯详情。公告详情、产品详情与它只差标题和地址。
 */
@EActivity(R.layout.activity_news_detail)
public class NewsCompanyNewsActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvNewsTitle;
    @ViewById
    TextView tvNewsTime;
    @ViewById
    WebView wvNewsContent;

    @AfterViews
    void init() {
        tvTitle.setText(titleText());
        String newsId = getIntent().getStringExtra("NewsId");
        // With no id, only the title is set, and the detail views keep whatever the layout gives
        // them.
        if (!TextUtils.isEmpty(newsId)) {
            getNewsDetail(newsId);
        }
    }

    /**
     * 标题（公告详情、产品详情改写）
     */
    String titleText() {
        return "资讯详情";
    }

    /**
     * 详情的地址（公告详情改写）
     */
    String detailUrl() {
        return "http://api.example/informations/{id}";
    }

    private void getNewsDetail(String newsId) {
        // The loading dialog starts before the request. The callback's base class is given this
        // activity, and its onSuccess runs before the body is parsed.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url(detailUrl())
                .setPathVariable("id", newsId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        NewsDetailEntity entity;
                        try {
                            // A body that Gson cannot parse returns here, so the views stay as
                            // they were.
                            entity = new Gson().fromJson(result, NewsDetailEntity.class);
                        } catch (Exception e) {
                            return;
                        }
                        showDetail(entity);
                    }
                });
    }

    void showDetail(NewsDetailEntity entity) {
        if (entity == null) {
            return;
        }
        tvNewsTitle.setText(entity.getTitle());
        tvNewsTime.setText(entity.getCreateTime());
        // A null body is loaded as an empty page.
        String content = entity.getContent() == null ? "" : entity.getContent();
        // No base URL is given, so relative links in the HTML have no page address to resolve
        // against.
        wvNewsContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Click(R.id.ivBack)
    void onClick(View view) {
        finish();
    }
}
