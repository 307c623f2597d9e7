/*
 * Product detail screen that changes only the title text of the inherited detail page.
 */
package com.cysato.taimengbao.activity.news;

import android.text.TextUtils;

import com.cysato.taimengbao.R;

import org.androidannotations.annotations.EActivity;

/**
 * 产品详情: "ProductionName" extra 作标题, 由 "NewsId" extra 取产品详情。
 */
@EActivity(R.layout.activity_news_detail)
public class NewsProductionActivity extends NewsCompanyNewsActivity {

    @Override
    String titleText() {
        String productionName = getIntent().getStringExtra("ProductionName");
        // A null or empty extra falls back to the fixed heading, so titleText never returns null
        // or empty.
        return TextUtils.isEmpty(productionName) ? "产品详情" : productionName;
    }
}
