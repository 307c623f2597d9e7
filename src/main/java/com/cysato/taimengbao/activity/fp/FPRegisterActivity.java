/*
 * Shows records in five tabs, each an FPRegisterFragment created with its own code, and refreshes
 * a tab's fragment when that tab is selected. The condition field ties tab handling to search. A
 * TAG_SEARCH_FP event stores the search text, loads it into the first fragment and selects the
 * first tab. While a condition is set, selecting that tab skips the refresh that would replace the
 * results. The title opens FPSearchActivity, which posts that event, and the history text opens
 * FPAddInfoActivity in add mode.
 */
package com.cysato.taimengbao.activity.fp;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseAppFragment;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FPRegisterPagerAdapter;
import com.cysato.taimengbao.fragment.FPRegisterFragment;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FPRegisterActivity extends BaseAppActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tl_fp_register)
    TabLayout tlFpRegister;
    @BindView(R.id.vp_fp_register)
    ViewPager vpFpRegister;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private FPRegisterFragment fragment1;
    private FPRegisterFragment fragment2;
    private FPRegisterFragment fragment3;
    private FPRegisterFragment fragment4;
    private FPRegisterFragment fragment5;
    private List<String> mTitles;
    private List<BaseAppFragment> mFragments;
    /**
     * Index of the most recently selected tab; written and read only in onTabSelected.
     */
    private int tabSelected = 0;
    /**
     * Search text from the last search event; empty means the first tab shows its unfiltered list.
     * onEventMainThread sets it, and it is cleared when the first tab is left.
     */
    private String condition = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fpregister;
    }

    @Override
    protected void initBaseData() {
        fragment1 = FPRegisterFragment.newInstance("0");
        fragment2 = FPRegisterFragment.newInstance("7002000");
        fragment3 = FPRegisterFragment.newInstance("7003000");
        fragment4 = FPRegisterFragment.newInstance("7004000");
        fragment5 = FPRegisterFragment.newInstance("7005000");
        // Titles and fragments are matched by position, so the n-th title labels the n-th
        // fragment. Keep both lists in the same order and the same length.
        mTitles = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("审核中");
        mTitles.add("审核通过");
        mTitles.add("被退回");
        mTitles.add("拒绝");
        mFragments = new ArrayList<>();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);
    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {
        final FPRegisterPagerAdapter adapter =
                new FPRegisterPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpFpRegister.setAdapter(adapter);
        // A limit of five is more than the four pages that can ever be off-screen, so no page is
        // torn down while switching tabs.
        vpFpRegister.setOffscreenPageLimit(5);
        // setupWithViewPager builds the tabs from the adapter's titles. The listener added next
        // runs alongside the one that links tabs to pages.
        tlFpRegister.setupWithViewPager(vpFpRegister);
        tlFpRegister.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected = tab.getPosition();
                if (tabSelected == 0) {
                    // With a search active, a refresh would overwrite the results just loaded into
                    // the first fragment. For example, a search for X sets condition to X and
                    // loads it; select() then lands here and no refresh happens.
                    if (GeneralUtils.isNullOrZeroLength(condition)) {
                        fragment1.onRefresh();
                    }
                } else if (tabSelected == 1) {
                    fragment2.onRefresh();
                } else if (tabSelected == 2) {
                    fragment3.onRefresh();
                } else if (tabSelected == 3) {
                    fragment4.onRefresh();
                } else if (tabSelected == 4) {
                    fragment5.onRefresh();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getPosition();
                // Leaving the all tab drops the search condition, so the all tab shows the full list
                // when it is next selected.
                if (tab.getPosition() == 0 && GeneralUtils.isNotNullOrZeroLength(condition)){
                    condition = "";
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpFpRegister.setCurrentItem(0);
    }

    @OnClick({R.id.ivBack, R.id.tvHistory, R.id.tvTitle})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any navigation, so a double tap does not open two
        // screens.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHistory:
                intent = new Intent(this, FPAddInfoActivity.class);

                // Opens the info form in add mode with an empty badmid extra.
                intent.putExtra("type", "add");
                intent.putExtra("badmid", "");
                startActivity(intent);
                break;
            case R.id.tvTitle:
                intent = new Intent(this, FPSearchActivity.class);
                // This hint is what FPSearchActivity shows in its empty search box.
                intent.putExtra("hint", "请输入备案渠道名称");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        if ("TAG_SEARCH_FP".equals(event.tag)) {
            // Takes the first argument as the search text; FPSearchActivity posts a one-element
            // array.
            condition = event.args[0];
            try {
                fragment1.onLoadData(condition);
                // Because condition is already set, the resulting onTabSelected skips the refresh.
                // If the first tab is already selected, only the reselect callback fires, which
                // does nothing. getTabAt may return null, hence requireNonNull, and any exception
                // is only printed.
                Objects.requireNonNull(tlFpRegister.getTabAt(0)).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
