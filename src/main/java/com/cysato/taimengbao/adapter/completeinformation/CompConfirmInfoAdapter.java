/*
 * Pager adapter for the confirmation page's tabs; it passes the fragments and titles on to
 * ExamplePagerAdapter.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cysato.taimengbao.activity.newonline.completeinformation.ExamplePagerAdapter;

import java.util.List;

/**
 * 确认信息页的页签(融资信息 / 附件信息), fragment 与标题按下标一一对应(同 ExamplePagerAdapter)。
 */
public class CompConfirmInfoAdapter extends ExamplePagerAdapter {

    /**
     * Accepts a list of any Fragment subtype. The superclass takes the titles first, so the
     * arguments are swapped when passed on.
     */
    public CompConfirmInfoAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
