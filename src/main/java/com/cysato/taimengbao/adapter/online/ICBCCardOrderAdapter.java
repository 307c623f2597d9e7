/*
 * Feeds a ViewPager with order-list fragments passed in by the caller, and labels each page from a
 * fixed array of six titles. The page count comes from the fragment list, not from the titles, so
 * the caller must supply the fragments in title order.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysato.taimengbao.fragment.ICBCCardOrders.BaseOrdersFragment;

import java.util.ArrayList;

/**
 * 工行卡订单的页签: 全部 / 待确认 / 待邮寄 / 待签收 / 已退回 / 已确认, 顺序与页面的 fragment 列表一致。
 */
public class ICBCCardOrderAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseOrdersFragment> fragmentList;
    private Activity context;
    private String[] tabTitles = new String[]{"全部", "待确认", "待邮寄", "待签收", "已退回", "已确认"};

    public ICBCCardOrderAdapter(FragmentManager fm, ArrayList<BaseOrdersFragment> fragmentList, Activity context) {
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
        // Guards against more fragments than titles: a seventh page gets an empty label instead of
        // throwing an index error.
        return position < tabTitles.length ? tabTitles[position] : "";
    }
}
