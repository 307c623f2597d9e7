/*
 * Shows five tabbed pages of WhiteLoginListFragment in a ViewPager driven by a TabLayout; each
 * page is created with its own code string and paired by index with a status title. initBaseData
 * must run before initView, because the adapter is built from mFragments and mTitles. Switching
 * tabs refreshes the newly selected page unless a search condition is active. A NoticeEvent tagged
 * TAG_SEARCH_FP stores a condition and loads it into the current page, and leaving a tab clears
 * it. The header buttons go back, open WhiteLoginAddActivity in add mode, or open
 * FPSearchActivity.
 */
package com.cysato.taimengbao.activity.whiteaccount;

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
import com.cysato.taimengbao.activity.fp.FPSearchActivity;
import com.cysato.taimengbao.adapter.FPRegisterPagerAdapter;
import com.cysato.taimengbao.fragment.WhiteLoginListFragment;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WhiteLoginListActivity extends BaseAppActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tl_fp_register)
    TabLayout tlFpRegister;
    @BindView(R.id.vp_fp_register)
    ViewPager vpFpRegister;

    /**
     * The five pages are kept in fields as well as in mFragments, so the tab listener and the
     * search handler can call them by tab position 0 to 4.
     */
    private WhiteLoginListFragment fragment1;
    private WhiteLoginListFragment fragment2;
    private WhiteLoginListFragment fragment3;
    private WhiteLoginListFragment fragment4;
    private WhiteLoginListFragment fragment5;

    private List<BaseAppFragment> mFragments;
    private List<String> mTitles;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Position of the last tab reported by onTabSelected; it starts at 0 to match
     * setCurrentItem(0) in initView.
     */
    private int tabSelected = 0;
    /**
     * Active search text; empty means no filter, and it is reset to empty when a tab is
     * unselected.
     */
    private String condition="";

    @Override
    protected void initBaseData() {
        fragment1 = WhiteLoginListFragment.newInstance("7001000");
        fragment2 = WhiteLoginListFragment.newInstance("7002000");
        fragment3 = WhiteLoginListFragment.newInstance("7003000");
        fragment4 = WhiteLoginListFragment.newInstance("7004000");
        fragment5 = WhiteLoginListFragment.newInstance("7005000");
        // Titles are added in the same order as the fragments (created, under review, approved,
        // rejected, expired), so index i in both lists describes the same page.
        mTitles = new ArrayList<>();
        mTitles.add("已创建");
        mTitles.add("审核中");
        mTitles.add("审核通过");
        mTitles.add("拒绝");
        mTitles.add("已失效");
        mFragments = new ArrayList<>();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);

    }

    @Override
    protected void initView() {
        FPRegisterPagerAdapter adapter = new FPRegisterPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpFpRegister.setAdapter(adapter);
        // With five pages, a limit of 5 covers every other page, so the ViewPager keeps all
        // fragments alive while swiping.
        vpFpRegister.setOffscreenPageLimit(5);
        tlFpRegister.setupWithViewPager(vpFpRegister);
        tlFpRegister.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected = tab.getPosition();
                if (tabSelected == 0) {
                    // The refresh is skipped while a condition is set, so a page that has just
                    // loaded search results is not replaced by an unfiltered reload.
                    if(GeneralUtils.isNullOrZeroLength(condition))
                        fragment1.onRefresh();
                } else if (tabSelected == 1) {
                    if(GeneralUtils.isNullOrZeroLength(condition))
                        fragment2.onRefresh();
                } else if (tabSelected == 2) {
                    if(GeneralUtils.isNullOrZeroLength(condition))
                        fragment3.onRefresh();
                } else if (tabSelected == 3) {
                    if(GeneralUtils.isNullOrZeroLength(condition))
                        fragment4.onRefresh();
                }else if (tabSelected == 4) {
                    if(GeneralUtils.isNullOrZeroLength(condition))
                        fragment5.onRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TabLayout reports the old tab as unselected before it reports the new tab as
                // selected. Clearing the condition here lets the new tab's onTabSelected see it
                // empty and refresh.
                if(GeneralUtils.isNotNullOrZeroLength(condition))
                    condition="";
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        vpFpRegister.setCurrentItem(0);

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_white_login_list;
    }



    @OnClick({R.id.ivBack, R.id.tvHistory,R.id.tvTitle})
    public void onViewClicked(View view) {
        // Returns without acting when CommonUtils.isFastDoubleClick() reports true, on top of the
        // debouncing listener installed by the view binding.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHistory:
                Intent intent = new Intent(WhiteLoginListActivity.this, WhiteLoginAddActivity.class);
                // Opens the add screen with type "add" and an empty id extra.
                intent.putExtra("type","add");
                intent.putExtra("id","");
                startActivity(intent);
                break;
            case R.id.tvTitle:
                Intent intent2 = new Intent(WhiteLoginListActivity.this, FPSearchActivity.class);
                // The hint asks the user to enter a complete account number.
                intent2.putExtra("hint","请输入完整账号");
                startActivity(intent2);
                break;
        }
    }
    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        // Only events tagged TAG_SEARCH_FP are handled; args[0] becomes the condition and is
        // loaded into the fragment at tabSelected. For example, with tabSelected 2,
        // fragment3.onLoadData(condition) runs.
        if ("TAG_SEARCH_FP".equals(event.tag)) {
            condition=event.args[0];
            try {
                if (tabSelected == 0) {
                    fragment1.onLoadData(condition);
                } else if (tabSelected == 1) {
                    fragment2.onLoadData(condition);
                } else if (tabSelected == 2) {
                    fragment3.onLoadData(condition);
                } else if (tabSelected == 3) {
                    fragment4.onLoadData(condition);
                }else if (tabSelected == 4) {
                    fragment5.onLoadData(condition);
                }
                // Selects the current tab again; requireNonNull throws if getTabAt returns null.
                // That exception, like any thrown while loading, is caught and only printed.
                Objects.requireNonNull(tlFpRegister.getTabAt(tabSelected)).select();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
