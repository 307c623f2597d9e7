/*
 * Hosts one of several sales statistics charts inside the activity's chart frame and lets the user
 * choose the chart's time span and area. The host calls setSearchCondition with a chart family
 * (salesSearchType 1 to 5), a date, a level and an area list. onCreateView wires the year, month
 * and day buttons and an area popup, and every change ends in loadFragment, which builds a new
 * chart fragment from the current fields and replaces the frame's content with it. The span is
 * held in dateBtnTag (1 year, 2 month, 3 day), and controlButton restyles the buttons from that
 * tag before each swap. Area picks are also written back to SalesSearchActivity as a breadcrumb
 * list by saveParentGroup.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;

import java.util.ArrayList;

public class SalesSearchChartFragment extends Fragment implements View.OnClickListener {

    private Button salesSelectDayButton;
    private Button salesSelectMonthButton;
    private Button salesSelectYearButton;
    /**
     * Selected span as set by buttonControl: 1 year, 2 month, 3 day. Starting at 2 makes the month
     * chart the first one shown.
     */
    private int dateBtnTag = 2;
    /**
     * Passed unchanged to every chart fragment's setSearchCondition.
     */
    private String date;
    private String areaName;
    /**
     * Level id of the area being charted; the popup replaces it with the picked areaId.
     */
    private String userLevel;
    /**
     * Level id and name treated as the top of the area hierarchy. saveParentGroup puts them first
     * in the breadcrumb unless the picked area's parent is this top.
     */
    private String maxParentId;
    private String maxAreaName;
    /**
     * Chart family from the host. Values 1 to 5 each map to a year/month pair of chart fragments
     * in loadFragment; any other value shows nothing.
     */
    private int salesSearchType;
    private TextView areaNameTv;
    private PopupWindow popupWindow;
    /**
     * Starts empty so onCreateView can test its size before setSearchCondition has run.
     * setSearchCondition then stores the caller's own list reference in its place.
     */
    ArrayList<SalesAreaShowDataEntity> areaList = new ArrayList<>();
    LinearLayout salesAreaBtn, chartConditionLayout;


    private static SalesSearchChartFragment salesSearchChartFragment;

    /**
     * Creates one shared instance on the first call and returns that same object on later calls,
     * so conditions set through it stay on that instance.
     */
    public static SalesSearchChartFragment getInstance() {
        if (null == salesSearchChartFragment) {
            salesSearchChartFragment = new SalesSearchChartFragment();
        }
        return salesSearchChartFragment;
    }

    /**
     * Stores the conditions and redraws at once. While the fragment is detached, loadFragment
     * returns early and onCreateView later draws from the stored values. The list must not be
     * null, since onCreateView reads its size.
     */
    public void setSearchCondition(int salesSearchType, String localTime
            , String userLevel, String areaName, ArrayList<SalesAreaShowDataEntity> areaList) {
        this.salesSearchType = salesSearchType;
        this.date = localTime;
        this.userLevel = userLevel;
        this.areaName = areaName;
        this.areaList = areaList;
        loadFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_chart, container, false);

        // areaList stays empty until setSearchCondition sets it. An
        // empty list falls back to the current level and area name as the top of the hierarchy.
        if (areaList.size() > 0) {
            // The first entry's parent stands as the top of the hierarchy for the whole list.
            maxParentId = areaList.get(0).getParentArea().getLevelId();
            maxAreaName = areaList.get(0).getParentArea().getAreaName();
        } else {
            maxParentId = userLevel;
            maxAreaName = areaName;
        }
        salesSelectDayButton = (Button) view.findViewById(R.id.sales_select_day_button);
        salesSelectMonthButton = (Button) view.findViewById(R.id.sales_select_month_button);
        salesSelectYearButton = (Button) view.findViewById(R.id.sales_select_year_button);
        salesAreaBtn = (LinearLayout) view.findViewById(R.id.sales_search_LinearLayout_type);
        chartConditionLayout = (LinearLayout) view.findViewById(R.id.chart_condition_layout);
        areaNameTv = (TextView) view.findViewById(R.id.sales_search_TextView_typeName);

        salesSelectDayButton.setOnClickListener(this);
        salesSelectMonthButton.setOnClickListener(this);
        salesSelectYearButton.setOnClickListener(this);
        salesAreaBtn.setOnClickListener(this);

        areaNameTv.setText(areaName);

        // The popup is built once per view from the current areaList. A pick updates the label and
        // the level and name used by later charts, closes the popup, records the breadcrumb and
        // redraws. The callback reads popupWindow when it runs, so it sees the value assigned on
        // this line.
        popupWindow = PopWindowAreaUi.PopWindowAreaInit(getActivity(), areaList, new PopWindowAreaUi.OnClickArea() {
            @Override
            public void onChooseArea(String name, String parentName,String areaId,String parentId) {
                areaNameTv.setText(name);
                userLevel = areaId;
                areaName = name;
                popupWindow.dismiss();
                saveParentGroup(name,parentName,areaId,parentId);
                loadFragment();
            }
        });

        // First draw for this view. The buttons exist by now, so controlButton inside loadFragment
        // can style them.
        loadFragment();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still on screen before its reference is dropped, then clears
        // the fragment's view references.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        salesSelectDayButton = null;
        salesSelectMonthButton = null;
        salesSelectYearButton = null;
        salesAreaBtn = null;
        chartConditionLayout = null;
        areaNameTv = null;
    }

    /**
     * Builds the breadcrumb from the top down to the chosen area and hands it to the host along
     * with the chosen level and name. Example: maxParentId "1", parentId "5", areaId "12" gives
     * [top 1, parent 5, area 12]. With parentId "1" the top entry is skipped, giving [parent 1,
     * area 12]. maxParentId must be non-null here, and the host must be a SalesSearchActivity or
     * the casts throw ClassCastException.
     */
    private void saveParentGroup(String name,String parentName, String areaId, String parentId) {
        ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup = new ArrayList<>();
        if (!maxParentId.equals(parentId)) {
            SalesAreaDataEntity.SalesAreaDetailEntity topArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
            topArea.setLevelId(maxParentId);
            topArea.setAreaName(maxAreaName);
            parentGroup.add(topArea);
        }
        SalesAreaDataEntity.SalesAreaDetailEntity parentArea = new SalesAreaDataEntity.SalesAreaDetailEntity();
        parentArea.setLevelId(parentId);
        parentArea.setAreaName(parentName);
        parentGroup.add(parentArea);

        SalesAreaDataEntity.SalesAreaDetailEntity area = new SalesAreaDataEntity.SalesAreaDetailEntity();
        area.setLevelId(areaId);
        area.setAreaName(name);
        parentGroup.add(area);

        ((SalesSearchActivity) getActivity()).setParentGroup(parentGroup);
        ((SalesSearchActivity) getActivity()).setLevelId(areaId);
        ((SalesSearchActivity) getActivity()).setAreaName(name);

    }

    @Override
    public void onClick(View v) {
        // The area bar toggles the popup below chartConditionLayout and then returns, so it
        // neither changes the span nor redraws.
        if (v.getId() == R.id.sales_search_LinearLayout_type) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(chartConditionLayout);
            }
            return;
        }
        // Any other registered view is a span button. buttonControl records its tag and
        // loadFragment redraws with it.
        buttonControl(v);
        loadFragment();

    }

    /**
     * Does nothing while detached. Otherwise each call restyles the buttons from dateBtnTag and
     * commits a new chart fragment built from the current fields. It goes through the activity's
     * fragment manager, so personnel_statistics_chart_framelayout is looked up in the activity's
     * layout. The buttons from onCreateView must exist, because controlButton touches them first.
     */
    private void loadFragment() {

        if (null == getActivity() || null == getActivity().getSupportFragmentManager()) {
            return;
        }
        controlButton(dateBtnTag);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Two-level choice: salesSearchType picks the family and dateBtnTag picks year (1) or
        // month (2). For example, type 2 with tag 2 commits
        // SalesApplyStatisticsMonthChartFragment_. Tag 3 and unknown types match no case, so the
        // transaction is never committed and the current chart stays.
        switch (salesSearchType) {
            case 1:
                switch (dateBtnTag) {
                    case 1:
                        SalesPersonnelStatisticsYearChartFragment yearChartFragment = new SalesPersonnelStatisticsYearChartFragment();
                        yearChartFragment.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        // replace drops whatever chart the frame held, and commit schedules the
                        // change rather than applying it immediately.
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, yearChartFragment).commit();
                        break;
                    case 2:
                        SalesPersonnelStatisticsMonthChartFragment monthChartFragment = new SalesPersonnelStatisticsMonthChartFragment();
                        monthChartFragment.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, monthChartFragment).commit();
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (dateBtnTag) {
                    case 1:
                        SalesApplyStatisticsYearChartFragment applyYearChart = new SalesApplyStatisticsYearChartFragment();
                        applyYearChart.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, applyYearChart).commit();
                        break;
                    case 2:
                        // This family's month chart is created as the underscore subclass, while
                        // the other charts here are created from their plain classes.
                        SalesApplyStatisticsMonthChartFragment applyMonthChart = new SalesApplyStatisticsMonthChartFragment_();
                        applyMonthChart.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, applyMonthChart).commit();
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (dateBtnTag) {
                    case 1:
                        CaPersonnelAuditYearChartFragment caApplyChart = new CaPersonnelAuditYearChartFragment();
                        caApplyChart.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, caApplyChart).commit();
                        break;
                    case 2:
                        CaPersonnelAuditMonthChartFragment caApplyMonthChart = new CaPersonnelAuditMonthChartFragment();
                        caApplyMonthChart.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, caApplyMonthChart).commit();
                        break;
                    default:
                        break;
                }
                break;

            case 4:
                switch (dateBtnTag) {
                    case 1:
                        SalesContactStatisticYearChartFragment salesContactFragment = new SalesContactStatisticYearChartFragment();
                        salesContactFragment.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, salesContactFragment).commit();
                        break;
                    case 2:
                        SalesContactStatisticMonthChartFragment salesContactMonthChartFragment = new SalesContactStatisticMonthChartFragment();
                        salesContactMonthChartFragment.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, salesContactMonthChartFragment).commit();
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                switch (dateBtnTag) {
                    case 1:
                        SalesFinancingAmountYearChartFragment fragment = new SalesFinancingAmountYearChartFragment();
                        fragment.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, fragment).commit();
                        break;
                    case 2:
                        SalesFinancingAmountMonthChartFragment financingMonthChart = new SalesFinancingAmountMonthChartFragment();
                        financingMonthChart.setSearchCondition(salesSearchType, date, userLevel, areaName);
                        transaction.replace(R.id.personnel_statistics_chart_framelayout, financingMonthChart).commit();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a clicked button to its highlighted look and span tag: day gives 3, month 2, year 1.
     * The highlighted button gets colorTheme text and the others get colorWhile.
     */
    private void buttonControl(View v) {
        switch (v.getId()) {
            case R.id.sales_select_day_button:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_while);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorTheme));
                // When not selected, the month button has no background of its own, so its
                // background is cleared rather than swapped.
                salesSelectMonthButton.setBackground(null);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_theme);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorWhile));
                dateBtnTag = 3;
                break;
            case R.id.sales_select_month_button:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_theme);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectMonthButton.setBackgroundResource(R.color.colorWhile);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorTheme));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_theme);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorWhile));
                dateBtnTag = 2;
                break;
            case R.id.sales_select_year_button:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_theme);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectMonthButton.setBackground(null);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_while);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorTheme));
                dateBtnTag = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the button look for a stored tag, matching buttonControl case by case (1 year, 2
     * month, 3 day). loadFragment calls it on every draw so the buttons agree with dateBtnTag,
     * even on a new view. Any other value leaves both the styling and the tag unchanged.
     */
    private void controlButton(int i) {
        switch (i) {
            case 1:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_theme);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectMonthButton.setBackground(null);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_while);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorTheme));
                dateBtnTag = 1;
                break;
            case 2:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_theme);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectMonthButton.setBackgroundResource(R.color.colorWhile);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorTheme));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_theme);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorWhile));
                dateBtnTag = 2;
                break;
            case 3:
                salesSelectDayButton.setBackgroundResource(R.drawable.layout_shape_left_while);
                salesSelectDayButton.setTextColor(getResources().getColor(R.color.colorTheme));
                salesSelectMonthButton.setBackground(null);
                salesSelectMonthButton.setTextColor(getResources().getColor(R.color.colorWhile));
                salesSelectYearButton.setBackgroundResource(R.drawable.layout_shape_right_theme);
                salesSelectYearButton.setTextColor(getResources().getColor(R.color.colorWhile));
                dateBtnTag = 3;
                break;
            default:
                break;
        }
        return;
    }

}
