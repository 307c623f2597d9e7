package com.cysato.taimengbao.adapter;

import android.support.v4.app.FragmentManager;

import com.cysato.base.BaseAppFragment;
import com.cysato.taimengbao.activity.newonline.completeinformation.ExamplePagerAdapter;

import java.util.List;

/**
 * Pager adapter pairing each fragment with the title at the same index; the tab strip reads the
 * titles through getPageTitle (as ExamplePagerAdapter does).
 */
public class FPRegisterPagerAdapter extends ExamplePagerAdapter {

    public FPRegisterPagerAdapter(FragmentManager fm, List<BaseAppFragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
