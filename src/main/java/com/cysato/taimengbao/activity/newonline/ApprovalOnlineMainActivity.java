/*
 * Shows two stage fragments in a ViewPager under a TabLayout with custom tab views, inside a
 * SwipeRefreshLayout. Selecting tab 0 or tab 1 makes that fragment reload its data. A
 * pull-to-refresh reloads only the first stage, and only while isWanShang is false. The first
 * fragment gets this activity as its RefreshSuccess callback, and its onSuccess call is what stops
 * the spinner.
 */
package com.cysato.taimengbao.activity.newonline;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OnlinePageAdapter;
import com.cysato.taimengbao.config.RefreshSuccess;
import com.cysato.taimengbao.fragment.newonline.FirstStageFragment;
import com.cysato.taimengbao.fragment.newonline.SecondStageFragment;

import java.util.ArrayList;

public class ApprovalOnlineMainActivity extends BaseAppActivity implements TabLayout.OnTabSelectedListener,RefreshSuccess {

    @BindView(R.id.tlStage)
    TabLayout tlStage;
    @BindView(R.id.vpList)
    ViewPager vpList;
    ArrayList<BaseFragment> fragmentArrayList;
    OnlinePageAdapter adapter;
    FirstStageFragment fristStage;
    SecondStageFragment secondStage;
    /**
     * This class only ever writes false to it; if it were true, pull-to-refresh would request
     * nothing.
     */
    boolean isWanShang = false;
    @BindView(R.id.srfl)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_newonline_main;
    }

    @Override
    protected void initView() {
        fragmentArrayList=new ArrayList<>();
        fristStage=new FirstStageFragment();
        secondStage=new SecondStageFragment();
        fristStage.setRefresh(this);
        fragmentArrayList.add(fristStage);
        fragmentArrayList.add(secondStage);
        adapter=new OnlinePageAdapter(getSupportFragmentManager(),fragmentArrayList,this);
        vpList.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below replaces each
        // tab's view with the adapter's custom view for the same index.
        tlStage.setupWithViewPager(vpList);
        //设置自定义布局
        for (int i = 0; i < tlStage.getTabCount(); i++) {
            TabLayout.Tab tab = tlStage.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        tlStage.setOnTabSelectedListener(this);
        refreshLayout.setOnRefreshListener(()->{
            // This reloads the first stage even when the second tab is showing.
            refreshLayout.setRefreshing(true);
            if(!isWanShang){
                fristStage.getData();
            }
        });
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Data reloads only when the selected tab changes, because onTabReselected is empty.
        if(tab.getPosition()==0){//展示第一个tab调用接口
            fristStage.getData();
            isWanShang = false;
        }else if(tab.getPosition()==1){
            secondStage.getData();
        }else if(tab.getPosition()==2){
            isWanShang = false;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only btnBack is handled; any other view passed in is ignored.
     */
    public void onClickListener(View view) {
        if(view.getId()==R.id.btnBack){
            finish();
        }
    }

    @Override
    public void onSuccess() {
        // Called back by the first stage fragment once it has loaded, which ends the spinner
        // started in the refresh listener.
        refreshLayout.setRefreshing(false);
    }
}
