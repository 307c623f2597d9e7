/*
 * Calculator screen with two tabs, car-loan and professional, paged by a ViewPager. Both fragments
 * are created up front and held in a list that the adapter indexes by position. TabLayout reads
 * the tab labels from getPageTitle, so titles must stay in the same order as the fragments list.
 */
package com.cysato.taimengbao.activity.newonline.calculator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.calculator.CarCalculaterFragment;
import com.cysato.taimengbao.fragment.calculator.MajorCalculaterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 测算: 车贷计算器 / 专业计算器 两个页签。
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    private final String[] titles = new String[]{"车贷计算器", "专业计算器"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        TabLayout tabCalculator = (TabLayout) findViewById(R.id.tabCalculator);
        ViewPager vpCalculator = (ViewPager) findViewById(R.id.vpCalculator);
        ivBack.setOnClickListener(this);

        // Final so the anonymous adapter can read it; positions 0 and 1 pair with titles 0 and 1.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CarCalculaterFragment());
        fragments.add(new MajorCalculaterFragment());
        vpCalculator.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // Called after setAdapter, so the tabs are built from the adapter's count and titles.
        tabCalculator.setupWithViewPager(vpCalculator);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
