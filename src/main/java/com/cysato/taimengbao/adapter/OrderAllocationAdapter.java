/*
 * Feeds a view pager from a list of fragments and builds a custom tab view for each page from a
 * matching title array. Pages and titles are paired by index, so tabTitles needs at least as many
 * entries as the fragment list.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;

import java.util.ArrayList;

public class OrderAllocationAdapter extends FragmentPagerAdapter {

    /**
     * Caller's list, kept by reference; the page count follows its current size.
     */
    private ArrayList<BaseFragment> fragmentArrayList;
    private String[] tabTitles;
    private Context context;

    public OrderAllocationAdapter(FragmentManager supportFragmentManager,ArrayList<BaseFragment> fragmentArrayList, Context context,String[] tabTitles) {
        super(supportFragmentManager);
        this.fragmentArrayList=fragmentArrayList;
        this.context=context;
        this.tabTitles=tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list gives null rather than an index error, though getCount reports 0 pages in
        // that case.
        return fragmentArrayList.size() == 0 ? null : fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArrayList == null ? 0 : fragmentArrayList.size();
    }

    public View getTabView( int position) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // until the tab layout adds the view.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_enclosure, null);
        TextView tv = (TextView) v.findViewById(R.id.tvTab);
        tv.setText(tabTitles[position]);
        return v;
    }


}
