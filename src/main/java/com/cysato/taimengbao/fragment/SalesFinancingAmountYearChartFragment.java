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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

public class SalesFinancingAmountYearChartFragment extends Fragment {
    private BarChart monthRealCountChart, areaRealCountChart;
    private LinearLayout xLableMonth, xLableArea;
    private TextView yearTitleTv, yearDetailTv, legendTv;

    private int salesSearchType;// 类型
    private String dateStr;// 时间
    private String userLevel;
    private String areaName;
    private static SalesFinancingAmountYearChartFragment salesFinancingAmountYearChartFragment;

    public void setSearchCondition(int salesSearchType, String dateStr, String userLevel, String areaName) {
        this.salesSearchType = salesSearchType;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;

        getNetData();
    }

    /**
     * One shared instance holds the last search condition for every caller.
     */
    public static SalesFinancingAmountYearChartFragment getInstance() {
        if (salesFinancingAmountYearChartFragment == null) {
            salesFinancingAmountYearChartFragment = new SalesFinancingAmountYearChartFragment();
        }
        return salesFinancingAmountYearChartFragment;
    }

    public String getUserLevel() {
        return userLevel;
    }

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

    void getNetData() {
        // This is called from setSearchCondition as well as from onCreateView. Before the fragment
        // is attached it returns here, and onCreateView later repeats the request with the stored
        // conditions.
        if (getActivity() == null)
            return;

        // This is the fallback year if dateStr is null or not in yyyy-MM-dd form. The parse error
        // is swallowed, so the title still shows a year.
        String yearStr = "2016";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            yearStr = new SimpleDateFormat("yyyy").format(date);
        } catch (Exception e) {
        }
        yearTitleTv.setText(yearStr);

        // Only types 4 and 5 set the legend. Other types leave the existing text as it was.
        if (salesSearchType == 4)
            legendTv.setText("实际合同量（个）");
        else if (salesSearchType == 5)
            legendTv.setText("实际融资额（万元）");

        LoadingUtils.init(getActivity()).startLoadingDialog();

        RequestParams params = new RequestParams();
        params.add("type", salesSearchType);
        params.add("userLevel", userLevel);
        params.add("year", yearStr);

        new OkHttpRequest.Builder()
                .url("http://api.example/sales/queryStatisticsByYear")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        if (getActivity() == null)
                            return;
                        QueryStatisticsByYearEntity queryStatisticsByYearEntity = null;
                        try {
                            queryStatisticsByYearEntity = new Gson().fromJson(result, QueryStatisticsByYearEntity.class);
                        } catch (Exception e) {
                            // If the response can't be parsed, the text and charts keep their
                            // previous content. The loading dialog is still closed in onFinish.
                            return;
                        }

                        // 初始化统计信息
                        yearDetailTv.setText(getDetailText(queryStatisticsByYearEntity));

                        // 初始化月申请数图表
                        initBarChart(monthRealCountChart, xLableMonth, getYearApplyCountDataSets(queryStatisticsByYearEntity));
                        // 初始化区域申请数图表
                        initBarChart(areaRealCountChart, xLableArea, getAreaApplyCountDataSets(queryStatisticsByYearEntity));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and failure alike, so the dialog started
                        // above is always stopped.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    private String getDetailText(QueryStatisticsByYearEntity info) {
        if (info == null || info.getTableGrid() == null)
            return "";

        String detailStr = "";

        // The area name prefixes the text only when the table has rows.
        if (info.getTableGrid().size() > 0)
            detailStr += areaName;

        // 日期
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            String yearStr = new SimpleDateFormat("yyyy").format(date);

            detailStr += yearStr + "年总计";
        } catch (Exception e) {
        }

        // 数量
        float count = 0;
        for (int k = 0; k < info.getTableGrid().size(); k++) {
            String realCountStr = info.getTableGrid().get(k).getRealCount();
            // Only an empty string is read as zero. Any other non-numeric value reaches parseFloat
            // as is.
            if ("".equals(realCountStr))
                realCountStr = "0";
            count += Float.parseFloat(realCountStr);
        }
        // The total is shown with two decimals, e.g. 12.5 + 3 gives "15.50".
        DecimalFormat df = new DecimalFormat("0.00");
        if (salesSearchType == 4)
            detailStr += "合同量" + df.format(count) + "个";
        else
            detailStr += "融资额" + df.format(count) + "万元";

        return detailStr;
    }

    private HashMap<String, Object> getYearApplyCountDataSets(QueryStatisticsByYearEntity queryStatisticsByYearEntity) {
        // Returning null makes initBarChart skip this chart, leaving what it showed before.
        if (queryStatisticsByYearEntity == null || queryStatisticsByYearEntity.getLineGrid() == null
                || queryStatisticsByYearEntity.getLineGrid().size() == 0)
            return null;

        ArrayList<String> xValsMonth = new ArrayList<String>();
        ArrayList<BarEntry> yValsMonth = new ArrayList<BarEntry>();

        for (int countMonth = 0; countMonth < queryStatisticsByYearEntity.getLineGrid().size(); countMonth++) {
            String countStr = queryStatisticsByYearEntity.getLineGrid().get(countMonth).getRealCount();
            if ("".equals(countStr))
                countStr = "0";

            yValsMonth.add(new BarEntry(countMonth, Float.parseFloat(countStr)));

            // Labels are 1-based while the x index is 0-based, so index 0 is shown as "1月".
            xValsMonth.add((countMonth + 1) + "月");
        }

        BarDataSet set1 = new BarDataSet(yValsMonth, "区域申请数量");
        set1.setColor(Color.rgb(255, 188, 0));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(Color.rgb(255, 188, 0));
        set1.setValueTextSize(9f);
        // Bar values are printed with two decimals.
        set1.setValueFormatter(new DefaultValueFormatter(2));

        ArrayList<IBarDataSet> dataSetsMonth = new ArrayList<>();
        dataSetsMonth.add(set1);

        BarData dataMonth = new BarData(dataSetsMonth);
        dataMonth.setDrawValues(true);
        dataMonth.setBarWidth(10);

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("DataSet", dataSetsMonth);
        // BarNum must match the number of entries, because initBarChart derives the x-axis range
        // and label count from it.
        dataMap.put("BarNum", queryStatisticsByYearEntity.getLineGrid().size());
        dataMap.put("XLable", xValsMonth);

        return dataMap;
    }

    //区域申请数
    private HashMap<String, Object> getAreaApplyCountDataSets(QueryStatisticsByYearEntity queryStatisticsByYearEntity) {

        if (queryStatisticsByYearEntity == null || queryStatisticsByYearEntity.getTableGrid() == null
                || queryStatisticsByYearEntity.getTableGrid().size() == 0)
            return null;

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 0; i < queryStatisticsByYearEntity.getTableGrid().size(); i++) {
            String countStr = queryStatisticsByYearEntity.getTableGrid().get(i).getRealCount();
            if ("".equals(countStr))
                countStr = "0";
            yVals.add(new BarEntry(i, Float.parseFloat(countStr)));

            xVals.add(queryStatisticsByYearEntity.getTableGrid().get(i).getArea());
        }

        BarDataSet set1 = new BarDataSet(yVals, "区域申请数量");
        set1.setColor(Color.rgb(255, 188, 0));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(Color.rgb(255, 188, 0));
        set1.setValueTextSize(9f);
        set1.setValueFormatter(new DefaultValueFormatter(2));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10);

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("DataSet", dataSets);
        dataMap.put("BarNum", queryStatisticsByYearEntity.getTableGrid().size());
        dataMap.put("XLable", xVals);

        return dataMap;
    }

    /* 初始化图表显示 */
    private void initBarChart(BarChart chart, LinearLayout xLable, HashMap<String, Object> dataMap) {
        if (dataMap == null)
            return;

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setNoDataTextDescription("no data to display");
        chart.setDescription("");     // 去掉描述
        chart.setTouchEnabled(false);  // 是否可点击
        chart.setDragEnabled(false);  // 可否拖拽
        chart.setScaleEnabled(false); // 可否缩放
        chart.setPinchZoom(false);    // 水平和垂直放大
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        // X轴设定
        XAxis xl = chart.getXAxis();
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        // Axis labels are hidden because the month or area names are drawn in the separate xLable
        // row instead.
        xl.setDrawLabels(false);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAxisMinimum(0f - 0.3f);
        // Entries sit at x = 0 … BarNum-1, so the range is padded by 0.3 on each side. For 12
        // months the axis runs from -0.3 to 11.3.
        xl.setAxisMaximum((Integer) dataMap.get("BarNum") - 1 + 0.3f);
        xl.setLabelCount((Integer) dataMap.get("BarNum"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true); // draw a zero line

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        ArrayList<IBarDataSet> dataSets = (ArrayList<IBarDataSet>) dataMap.get("DataSet");
        // A fresh BarData is built from the stored sets, so the bar width that takes effect is the
        // one set below, not any set on the data built earlier.
        BarData barData = new BarData(dataSets);

        // Entries per data set, which equals the bar count when there is one set. For 12 entries
        // in 1 set this gives 12.
        int barNum = barData.getEntryCount() / barData.getDataSetCount();

        // The chart and the label row are sized from the same bar count, so the text labels line
        // up under the bars.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), chart, barNum);
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLable, barNum);
        ArrayList<String> xVal = (ArrayList<String>) dataMap.get("XLable");
        LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLable, xVal);

        // Entries are 1.0 apart on x, so a width of 0.5 leaves an equal gap between bars.
        barData.setBarWidth(0.5f);
        // If setData fails, the chart is left without animation or a redraw.
        try {
            chart.setData(barData);
        } catch (Exception e) {
            return;
        }
        // Bars are grouped only when several sets share the same x positions. A single set is
        // drawn as plain bars.
        if (dataSets.size() > 1)
            chart.groupBars(-0.5f, 0.4f, 0f);

        chart.getLegend().setEnabled(false);
        chart.animateY(1000);
        chart.invalidate();
    }

}
