/*
 * Supplies the pager's fragments from a caller-owned list and builds custom tab views that pair
 * two title strings with an icon for each page. The three tab arrays hold two entries each, so
 * getTabView works only for positions 0 and 1.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class OnlinePageAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragmentArrayList;
    private Context context;
    private String[] tabTitles = new String[]{"四要素验证","正式预审批"};
    private String[] tabLastTitles = new String[]{"快速预审批","完善申请"};
    private int[] imageResId = new int[]{R.mipmap.customer_access, R.mipmap.perfect_apply};
    public OnlinePageAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentArrayList, Context context) {
        super(fm);
        this.fragmentArrayList = fragmentArrayList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields null; getCount returns 0 for a null list, so this is not reached
        // then.
        return fragmentArrayList.size() == 0 ? null : fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArrayList == null ? 0 : fragmentArrayList.size();
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.tvTab);
        TextView tvl = view.findViewById(R.id.tvTabLast);
        // tvTab receives the tabLastTitles entry and tvTabLast the tabTitles entry, e.g. position
        // 0 sets tvTab to "快速预审批" and tvTabLast to "四要素验证".
        tv.setText(tabLastTitles[position]);
        tvl.setText(tabTitles[position]);
        RoundedImageView img = view.findViewById(R.id.ivTab);
        img.setImageResource(imageResId[position]);
        return view;
    }
}
