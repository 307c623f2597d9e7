/*
 * Shows a statistics screen with two tabs, apply and cash back, each backed by its own fragment
 * placed in the content frame. In onCreate the views are bound, the date range and listeners are
 * set, and the apply fragment is shown first. Checking a radio button swaps the fragment and
 * records the tab in isApply, which the search button passes on to the search screen. The start
 * and end times are kept here and read or changed through the getters and setters.
 */
package com.cysato.taimengbao.activity.querycontract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.SearchContractActivity;
import com.cysato.taimengbao.fragment.CalculaterStateApplyFragment;
import com.cysato.taimengbao.fragment.CalculaterStateCashBackFragment;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;

import java.util.Date;

/**
 * 统计详情页面
 */

public class CalculaterStateScreenActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    FragmentManager fragmentManaget;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rb_apply)
    RadioButton rb_apply;
    @BindView(R.id.rb_cashBack)
    RadioButton rb_cashBack;
    public String startTime;
    public String endTime;
    /**
     * True while the apply tab is showing; replaceFragment sets it, and it is sent as the
     * "isApply" extra when search is opened.
     */
    boolean isApply = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_sate);
        ButterKnife.bind(this);
        initView();
        // The first fragment is chosen by passing the apply button's id directly, so the apply tab
        // shows without waiting for a check event.
        replaceFragment(rb_apply.getId());
    }

    /**
     * 初始化参数
     */
    private void initView() {
        startTime = DateUtils.inMonth();
        endTime = DateUtils.getTime(new Date());
        // The fragment manager is fetched before the check listeners are set, because a check
        // event calls replaceFragment, which uses it.
        fragmentManaget=getSupportFragmentManager();
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        rb_cashBack.setOnCheckedChangeListener(this);
        rb_apply.setOnCheckedChangeListener(this);
        // This replaces the endTime assigned above with today's date in yyyy-MM-dd form.
        setEndTime(CommonUtils.getTime(new Date(), "yyyy-MM-dd"));
        setStartTime(startTime);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent i=new Intent(this,SearchContractActivity.class);
                Bundle b=new Bundle();
                b.putBoolean("isApply",isApply);
                i.putExtras(b);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so only the button that became checked swaps the fragment.
        if (!isChecked){
            return;
        }
        replaceFragment(buttonView.getId());
    }

    private void replaceFragment(int checkId){
        FragmentTransaction ft=fragmentManaget.beginTransaction();
        switch (checkId){
            case R.id.rb_apply:
                isApply = true;
                ft.replace(R.id.fl_content, new CalculaterStateApplyFragment());
                break;
            case R.id.rb_cashBack:
                isApply = false;
                ft.replace(R.id.fl_content,new CalculaterStateCashBackFragment());
                break;
        }
        // commitAllowingStateLoss commits even after the activity state has been saved instead of
        // throwing, but this change may then be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
