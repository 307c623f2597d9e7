package com.cysato.taimengbao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cysato.base.BaseAppFragment;

import java.util.List;

/**
 * Pager adapter pairing each fragment with the title at the same index; the tab strip reads the
 * titles through getPageTitle.
 */
public class FPRegisterPagerAdapter extends FragmentPagerAdapter {

    private List<BaseAppFragment> mFragments;
    private List<String> mTitles;

    public FPRegisterPagerAdapter(FragmentManager fm, List<BaseAppFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
