/*
 * Builds the news home screen: five fragments paged in a ViewPager, with a TabLayout showing their
 * titles. The starting tab is chosen from the "News" int extra, and the back icon closes the
 * screen.
 */
package com.cysato.taimengbao.activity.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.news.NewsBroadcastFragment_;
import com.cysato.taimengbao.fragment.news.NewsCompanyMagzineFragment_;
import com.cysato.taimengbao.fragment.news.NewsNewsFragment_;
import com.cysato.taimengbao.fragment.news.NewsProductionFragment_;
import com.cysato.taimengbao.fragment.news.NewsTrainingMaterialFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 资讯首页: 资讯 / 产品 / 公告 / 培训资料 / 公司期刊 五个页签。
 * "News" extra 选中的页签: 不传为资讯, 1 产品, 2 公告, 3 培训资料。
 */
@EActivity(R.layout.activity_news_main)
public class NewsMainActivity extends BaseActivity {

    @ViewById
    ImageView ivBack;
    @ViewById
    TabLayout tabNews;
    @ViewById
    ViewPager vpNews;

    /**
     * Titles follow the same order as the fragments added in init. getPageTitle indexes this array
     * by page position, so both must keep the same length and order.
     */
    private final String[] titles = new String[]{"资讯", "产品", "公告", "培训资料", "公司期刊"};

    @AfterViews
    void init() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewsNewsFragment_.builder().build());
        fragments.add(NewsProductionFragment_.builder().build());
        fragments.add(NewsBroadcastFragment_.builder().build());
        fragments.add(NewsTrainingMaterialFragment_.builder().build());
        fragments.add(NewsCompanyMagzineFragment_.builder().build());
        // The offscreen limit equals the page count, so every page stays alive once created
        // instead of being rebuilt when swiped away.
        vpNews.setOffscreenPageLimit(fragments.size());
        vpNews.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Linking the tabs after the adapter is set lets them take their labels from getPageTitle.
        tabNews.setupWithViewPager(vpNews);
        int index = getIntent().getIntExtra("News", 0);
        // Only values 1 to 4 move the pager; for example, 3 selects 培训资料. A missing extra, 0, a
        // negative value or 5 and above leave the first tab selected.
        if (index > 0 && index < fragments.size()) {
            vpNews.setCurrentItem(index);
        }
    }

    @Click(R.id.ivBack)
    void onClick(View view) {
        finish();
    }
}
