/*
 * Announcement detail screen: it reuses the news-detail screen unchanged and differs only in the
 * title it shows and the address it fetches the detail from.
 */
package com.cysato.taimengbao.activity.news;

import com.cysato.taimengbao.R;

import org.androidannotations.annotations.EActivity;

/**
 * 公告详情: 由 "NewsId" extra 取公告详情。
 */
@EActivity(R.layout.activity_news_detail)
public class NewsBroadcastActivity extends NewsCompanyNewsActivity {

    @Override
    String titleText() {
        return "公告详情";
    }

    @Override
    String detailUrl() {
        return "http://news-api.example/informations/{id}";
    }
}
