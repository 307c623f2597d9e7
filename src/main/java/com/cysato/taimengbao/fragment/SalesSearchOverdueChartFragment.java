/*
 * Shows the overdue-rate chart either by area (overdueType 0) or over time (overdueType 1) in the
 * activity's chart frame, with an icon that flips between the two modes. Conditions arrive through
 * setSearchCondition or the AreaPopupWindow confirm callback. Each path ends in loadFragment,
 * which commits a new chart fragment built from the current fields. Every area or mode change is
 * also pushed to SalesSearchActivity, so the host holds the same state.
 */
package com.cysato.taimengbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.ui.AreaPopupWindow;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_sales_overdue_chart)
public class SalesSearchOverdueChartFragment extends Fragment implements View.OnClickListener {


    private String userLevel;
    /**
     * overdueType 0 is the by-area chart and 1 the by-time chart. overdueDateType is passed only
     * to the by-time chart.
     */
    private int overdueType = 0, overdueDateType = 1;
    private String areaName;
    private ImageView switchIv;
    private String endTime = "";
    private AreaPopupWindow areaPopWindow;
    ArrayList<SalesAreaShowDataEntity> areaList;


    /**
     * Shared single instance until it is destroyed, so the overdue type and area persist between
     * getInstance() callers.
     */
    private static SalesSearchOverdueChartFragment salesSearchOverdueChartFragment;

    public static SalesSearchOverdueChartFragment getInstance() {
        if (null == salesSearchOverdueChartFragment) {
            salesSearchOverdueChartFragment = new SalesSearchOverdueChartFragment();
        }
        return salesSearchOverdueChartFragment;
    }

    /**
     * Stores the conditions and redraws. While the fragment is detached, loadFragment returns
     * early and onCreateView later draws from these fields.
     */
    public void setSearchCondition( String date, String userLevel, String areaName,
                                   ArrayList<SalesAreaShowDataEntity> areaList, int overdueDateType, int overdueType) {
        this.endTime = date;
        this.userLevel = userLevel;
        this.areaName = areaName;
        this.areaList = areaList;
        this.overdueDateType = overdueDateType;
        this.overdueType = overdueType;
        loadFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_overdue_chart, container, false);
        switchIv = (ImageView) view.findViewById(R.id.iv_switch);
        switchIv.setOnClickListener(this);
        // The popup receives the mode when the view is created. onClick keeps it in step through
        // setOverdueType after each flip.
        areaPopWindow = new AreaPopupWindow(getActivity(), overdueType);
        areaPopWindow.setOnConfirmClickListener(new AreaPopupWindow.ConfirmClickListener() {
            @Override
            public void onConfirm(String areaName, int levelId) {
                // The popup reports the level as an int, while the fragment and the host keep it
                // as a String.
                userLevel = String.valueOf(levelId);
                SalesSearchOverdueChartFragment.this.areaName = areaName;
                ((SalesSearchActivity)getActivity()).setOverdueAreaName(areaName);
                ((SalesSearchActivity)getActivity()).setOverdueLevelId(userLevel);
                loadFragment();
            }
        });
        loadFragment();
        return view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_switch) {
            // Flipping resets the area to the stored default area name and level from
            // SharedPreferencesUtils before the host is told.
            areaName = SharedPreferencesUtils.init().getAreaName();
            userLevel = String.valueOf(SharedPreferencesUtils.init().getLevelId());
            ((SalesSearchActivity)getActivity()).setOverdueAreaName(areaName);
            ((SalesSearchActivity)getActivity()).setOverdueLevelId(userLevel);
            // Trace: from 0, the mode becomes 1 and the chart redraws here, so the check below is
            // false. From 1, the mode becomes 0 with no redraw here, and the check below redraws.
            // Either way, one flip gives exactly one redraw.
            if (overdueType == 0) {
                overdueType = 1;
                ((SalesSearchActivity)getActivity()).setOverdueType(1);
                loadFragment();
            } else {
                overdueType = 0;
                ((SalesSearchActivity)getActivity()).setOverdueType(0);
            }
            areaPopWindow.setOverdueType(overdueType);
        }
        if (overdueType == 0) {
            loadFragment();// 切换界面刷新
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this fragment, so the next getInstance builds
        // a new one.
        if (salesSearchOverdueChartFragment == this) {
            salesSearchOverdueChartFragment = null;
        }
    }

    /**
     * Returns early while detached. switchIv must already exist, so onCreateView has to have run.
     * A mode other than 0 or 1 begins a transaction that is never committed.
     */
    private void loadFragment() {
        if (null == getActivity() || null == getActivity().getSupportFragmentManager()) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (overdueType == 0) {
            switchIv.setBackground(getResources().getDrawable(R.drawable.btn_chart_time));
            SalesOverdueRateDifAreaChartFragment fragment = new SalesOverdueRateDifAreaChartFragment_();
            fragment.setSearchCondition(endTime, userLevel, areaName);
            transaction.replace(R.id.personnel_statistics_chart_framelayout, fragment).commit();
        } else if (overdueType == 1) {
            switchIv.setBackground(getResources().getDrawable(R.drawable.btn_chart_area));
            SalesOverdueRateDifTimeChartFragment fragment= new SalesOverdueRateDifTimeChartFragment_();
            // The by-time chart takes a fixed first argument and overdueDateType instead of
            // endTime.
            fragment.setSearchCondition(8, overdueDateType,userLevel, areaName);
            transaction.replace(R.id.personnel_statistics_chart_framelayout, fragment).commit();
        }
    }


}
