/*
 * Supplies the tab pager with fragments and titles by position: the page count comes from the
 * fragment list alone, and each title is looked up at the same index.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 完善信息各页签: 标题与 fragment 按下标一一对应。
 */
public class ExamplePagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<? extends Fragment> mFragments;

    public ExamplePagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem is not asked for any position.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or fewer titles than fragments, shows an empty tab label instead
        // of throwing.
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
