/*
 * Pages attachment fragments in a ViewPager under three fixed titles. getTabView builds a matching
 * view for each page, for use as that tab's custom view.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;

import java.util.ArrayList;

/**
 * 附件信息的页签: 两卡 / 共同申请人 / 配偶, 每个页签用 getTabView 建自定义视图。
 */
public class OnlineEnclosureAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragmentList;
    private Activity context;
    private String[] tabTitles = new String[]{"两卡", "共同申请人", "配偶"};

    public OnlineEnclosureAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentList, Activity context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fragments beyond the third get an empty title instead of an index error.
        return position < tabTitles.length ? tabTitles[position] : "";
    }

    /**
     * Inflates a fresh view on each call and copies the page title into it, so the tab labels
     * always match getPageTitle; positions past the titles get an empty label.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_enclosure, null);
        TextView tv = (TextView) v.findViewById(R.id.tvTab);
        tv.setText(getPageTitle(position));
        return v;
    }
}
