/*
 * Shows one year of sales contract statistics. It fetches yearly data for a search type, user
 * level and year, then fills a detail text and two bar charts: one bar per lineGrid entry labelled
 * by month, and one bar per tableGrid entry labelled by area. A single shared instance is reused.
 * setSearchCondition stores the conditions and refetches, and onCreateView fetches again once the
 * views are bound. The network callback runs getDetailText and the two data-set builders, whose
 * maps feed initBarChart; that method configures each chart and sizes it and its label row through
 * LayoutControl.
 */
package com.cysato.taimengbao.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.chart.LayoutControl;
import com.cysato.taimengbao.entity.QueryStatisticsByYearEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 合同量统计页面年的fragment
 */

public class SalesContactStatisticYearChartFragment extends Fragment {
    /**
     * The month chart is filled from lineGrid and the area chart from tableGrid.
     */
    private BarChart monthRealCountChart;
    private BarChart areaRealCountChart;

    /**
     * Label rows under each chart, filled by LayoutControl with the x labels, because the charts'
     * own x labels are turned off in initBarChart.
     */
    private LinearLayout xLableMonth;
    private LinearLayout xLableArea;

    private TextView yearDetailTv;
    private TextView yearTitleTv;
    private TextView legendTv;

    /**
     * Search conditions kept between fetches. Type 4 or 5 picks the legend text, and the value is
     * sent as the "type" parameter.
     */
    private int salesSearchType;
    /**
     * Expected in "yyyy-MM-dd" form; only its year part is used, both for the request and for the
     * detail text.
     */
    private String dateStr;
    private String userLevel;
    private String areaName;

    /**
     * Holds the instance handed out by getInstance, so every caller shares one fragment and its
     * stored conditions.
     */
    private static SalesContactStatisticYearChartFragment salesContactStatisticYearChartFragment = null;

    public static SalesContactStatisticYearChartFragment getInstance() {
        if (salesContactStatisticYearChartFragment == null) {
            salesContactStatisticYearChartFragment = new SalesContactStatisticYearChartFragment();
        }
        return salesContactStatisticYearChartFragment;
    }

    /**
     * Stores the conditions and fetches at once. If the fragment is not yet attached, getNetData
     * returns early, and onCreateView later fetches with the stored values.
     */
    public void setSearchCondition(int salesSearchType, String dateStr, String userLevel, String areaName) {
        this.salesSearchType = salesSearchType;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;

        getNetData();
    }

    public String getUserLevel() {
        return this.userLevel;
    }

    /**
     * Binds the views before calling getNetData, because the fetch writes to the title and legend
     * views straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_contract_statistics_year_chart, container, false);

        monthRealCountChart = (BarChart) view.findViewById(R.id.month_real_count_chart);
        areaRealCountChart = (BarChart) view.findViewById(R.id.area_real_count_chart);
        xLableMonth = (LinearLayout) view.findViewById(R.id.chart_xlable_month_text);
        xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);

        yearTitleTv = (TextView) view.findViewById(R.id.sales_year_text);
        yearDetailTv = (TextView) view.findViewById(R.id.personnel_statistics_month_text);
        legendTv = (TextView) view.findViewById(R.id.chart_legend_tv);

        getNetData();

        return view;
    }

    /**
     * Returns early when detached. Otherwise it derives the year, sets the title and legend, shows
     * a loading dialog and issues a GET request whose callback draws both charts.
     */
    void getNetData() {
        if (getActivity() == null) {
            return;
        }
        // Fallback year, used when dateStr is null or fails to parse; the parse exception is
        // swallowed. For example "2018-03-15" gives "2018".
        String year = "2016";

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(dateStr);
            format = new SimpleDateFormat("yyyy");
            year = format.format(date);
        } catch (Exception e) {

        }

        yearTitleTv.setText(year);

        // Any type other than 4 or 5 leaves the legend text unchanged.
        if (salesSearchType == 4) {
            legendTv.setText("实际合同量（个）");
        } else if (salesSearchType == 5) {
            legendTv.setText("实际融资额（万元）");
        }

        // Paired with the stop call in the callback's onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();

        RequestParams requestParams = new RequestParams();
        requestParams.add("type", salesSearchType);
        requestParams.add("userLevel", userLevel);
        requestParams.add("year", year);

        new OkHttpRequest
                .Builder()
                .url("http://api.example/sales/queryStatisticsByYear")
                .params(requestParams)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response can arrive after the fragment has been detached, so UI
                        // updates are skipped then.
                        if (getActivity() == null) {
                            return;
                        }
                        QueryStatisticsByYearEntity statisticsByYearEntity;
                        try {
                            // A response that does not parse as QueryStatisticsByYearEntity leaves
                            // the previous text and charts in place.
                            statisticsByYearEntity = new Gson().fromJson(response, QueryStatisticsByYearEntity.class);
                        } catch (Exception e) {
                            return;
                        }

                        // Each builder returns null when its grid is missing or empty, and
                        // initBarChart then leaves that chart untouched.
                        yearDetailTv.setText(getDetailText(statisticsByYearEntity));
                        initBarChart(monthRealCountChart, xLableMonth, getYearApplyCountDataSets(statisticsByYearEntity));
                        initBarChart(areaRealCountChart, xLableArea, getAreaApplyCountDataSets(statisticsByYearEntity));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }

                });
    }

    //获取详情文本数据
    private String getDetailText(QueryStatisticsByYearEntity statisticsByYearEntity) {
        // Needs tableGrid because both the area prefix and the total come from it.
        if (statisticsByYearEntity == null || statisticsByYearEntity.getTableGrid() == null) {
            return "";
        }

        // Builds areaName + year + "年总计" + "合同量" + total + "个". The area name is added only when
        // tableGrid has rows. Unlike getNetData there is no fallback year, so the year part is
        // dropped if dateStr does not parse.
        String detailText = "";
        if (statisticsByYearEntity.getTableGrid().size() > 0) {
            detailText = detailText + areaName;
        }

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(dateStr);
            format = new SimpleDateFormat("yyyy");
            String year = format.format(date);

            detailText = detailText + year + "年总计";
        } catch (Exception e) {

        }

        // Sums realCount over tableGrid rows, treating empty strings as zero. With area "X", date
        // "2017-05-01" and counts "3" and "4.6", the sum is 7.6, which rounds to 8, giving
        // "X2017年总计合同量8个".
        float realNum = 0;
        for (int i = 0; i < statisticsByYearEntity.getTableGrid().size(); i++) {
            if (!"".equals(statisticsByYearEntity.getTableGrid().get(i).getRealCount())) {
                realNum = realNum + Float.parseFloat(statisticsByYearEntity.getTableGrid().get(i).getRealCount());
            }
        }
        detailText = detailText + "合同量" + Math.round(realNum) + "个";

        return detailText;
    }

    /**
     * Builds the month chart input from lineGrid. Entry x positions are the indexes 0..n-1, and
     * labels are "(index+1)月", so the labels depend on row order, not on any month field. The map
     * keys "DataSet", "BarNum" and "XLable" are what initBarChart reads back.
     */
    private HashMap<String, Object> getYearApplyCountDataSets(QueryStatisticsByYearEntity statisticsByYearEntity) {
        if (statisticsByYearEntity == null || statisticsByYearEntity.getLineGrid() == null || statisticsByYearEntity.getLineGrid().size() == 0) {
            return null;
        }

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < statisticsByYearEntity.getLineGrid().size(); i++) {
            float realCount = 0;
            // An empty count becomes a zero-height bar, so the bar and its label stay aligned.
            if (!"".equals(statisticsByYearEntity.getLineGrid().get(i).getRealCount())) {
                realCount = Float.parseFloat(statisticsByYearEntity.getLineGrid().get(i).getRealCount());
            }
            yVals1.add(new BarEntry(i, realCount));
            xVals.add((i + 1) + "月");
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "区域申请数量");

        set1.setColor(Color.rgb(255, 188, 0));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(Color.rgb(255, 188, 0));
        set1.setValueTextSize(9f);
        // Shows the bar values with zero decimal places.
        set1.setValueFormatter(new DefaultValueFormatter(0));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);

        data.setBarWidth(10f);

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("DataSet", dataSets);
        result.put("BarNum", statisticsByYearEntity.getLineGrid().size());
        result.put("XLable", xVals);

        return result;
    }

    /**
     * Same shape as the month builder, but it is driven by tableGrid, and each label is the row's
     * area string.
     */
    private HashMap<String, Object> getAreaApplyCountDataSets(QueryStatisticsByYearEntity statisticsByYearEntity) {
        if (statisticsByYearEntity == null || statisticsByYearEntity.getTableGrid() == null || statisticsByYearEntity.getTableGrid().size() == 0) {
            return null;
        }

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < statisticsByYearEntity.getTableGrid().size(); i++) {
            float realCount = 0;
            if (!"".equals(statisticsByYearEntity.getTableGrid().get(i).getRealCount())) {
                realCount = Float.parseFloat(statisticsByYearEntity.getTableGrid().get(i).getRealCount());
            }
            yVals1.add(new BarEntry(i, realCount));
            xVals.add(statisticsByYearEntity.getTableGrid().get(i).getArea());
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "区域申请数量");

        set1.setColor(Color.rgb(255, 188, 0));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(Color.rgb(255, 188, 0));
        set1.setValueTextSize(9f);
        set1.setValueFormatter(new DefaultValueFormatter(0));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);

        data.setBarWidth(10f);

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("DataSet", dataSets);
        result.put("BarNum", statisticsByYearEntity.getTableGrid().size());
        result.put("XLable", xVals);

        return result;
    }

    /**
     * A null map means no data, so the chart keeps its previous state. Touch, drag and zoom are
     * all disabled, so the chart is display-only.
     */
    private void initBarChart(BarChart barChart, LinearLayout xLableLayout, HashMap<String, Object> tempData) {
        if (tempData == null) {
            return;
        }

        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.setNoDataTextDescription("no data to display");
        barChart.setDescription("");

        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Axis labels are hidden here because the labels are drawn in xLableLayout instead.
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars sit at integer x values 0..n-1 and are 0.5 wide, so a 0.3 margin leaves 0.05 beyond
        // each outer bar edge. With 12 bars the axis spans -0.3 to 11.3.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(((int) tempData.get("BarNum") - 1) + 0.3f);
        xAxis.setLabelCount(((int) tempData.get("BarNum")));

        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawZeroLine(true);

        YAxis axisRight = barChart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);

        ArrayList<IBarDataSet> dataSets = (ArrayList<IBarDataSet>) tempData.get("DataSet");
        // A fresh BarData is built from the stored data sets; this chart's bar width is set on
        // this object further down.
        BarData data = new BarData(dataSets);

        // Entries divided by data sets gives the number of bars per set, which LayoutControl uses
        // to widen both the chart and its label row so they line up. With one set this equals
        // BarNum.
        int entryCount = data.getEntryCount();
        int bardatasetCount = data.getDataSetCount();

        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), barChart, entryCount / bardatasetCount);
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLableLayout, entryCount / bardatasetCount);

        ArrayList<String> xVals = (ArrayList<String>) tempData.get("XLable");
        LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLableLayout, xVals);

        // Half an x unit per bar, matching the ±0.3 axis padding above.
        data.setBarWidth(0.5f);
        // If setData throws, the method returns before the legend is hidden and the chart is
        // animated or redrawn.
        try {
            barChart.setData(data);
        } catch (Exception e) {
            return;
        }

        // Both builders here supply a single data set, so grouping only applies if more sets are
        // added.
        if (dataSets.size() > 1) {
            barChart.groupBars(-0.5f, 0.4f, 0f);
        }
        barChart.getLegend().setEnabled(false);
        // The bars grow upward over 1000 ms, and invalidate forces a redraw with the new data.
        barChart.animateY(1000);
        barChart.invalidate();
    }
}
