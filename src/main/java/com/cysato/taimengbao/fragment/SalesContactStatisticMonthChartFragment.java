/*
 * Shows one month of sales statistics for a chosen search type, user level and area as two line
 * charts, a bar chart, a summary sentence and legend labels. setSearchCondition stores the
 * condition and calls netRequest, which also runs from onCreateView. netRequest derives the year,
 * month and month date range from dateStr, sets the titles and legend text, then requests the
 * month statistics. Its success callback turns the table rows into chart data through the getMonth
 * builders, passes them to initLineChart and initBarChart, then calls getHPLTbHbData, which may
 * append growth figures to the summary. Row index i becomes x position i in every chart.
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.chart.AreaAxisValueFormatter;
import com.cysato.taimengbao.chart.LayoutControl;
import com.cysato.taimengbao.entity.QueryStatisticsByMonthEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 月份销售统计图表fragment
 */
public class SalesContactStatisticMonthChartFragment extends Fragment {

    /**
     * Shared instance handed out by getInstance; being static, it outlives any single host
     * activity.
     */
    private static SalesContactStatisticMonthChartFragment salesContactStatisticMonthChartFragment;

    /**
     * Stores the filter and reloads at once. If the view does not exist yet, netRequest returns
     * early and onCreateView applies these values later. type selects the legend texts in
     * netRequest (1, 3 or 4), and date is parsed as yyyy-MM-dd.
     */
    public void setSearchCondition(int type, String date, String userLevel, String areaName) {
        this.salesSearchType = type;
        this.dateStr = date;
        this.userLevel = userLevel;
        this.areaName = areaName;
        netRequest();
    }

    private int salesSearchType;
    private String dateStr;
    /**
     * Request range for the HPL follow-up call, defaulting to January 2016. netRequest overwrites
     * both only when dateStr parses; otherwise the defaults or the last successfully parsed month
     * remain.
     */
    String startDate = "20160101";
    String endDate = "20160131";
    private String userLevel;
    /**
     * Prefixes the summary text when rows exist; the value "HPL" also triggers the extra request
     * in getHPLTbHbData.
     */
    private String areaName;

    //月份同环比增长率组件
    private LineChart growthRateChart;
    //月份通过率折线图组件
    private LineChart passRateChart;
    //月份申请量/通过量柱状图组件
    private BarChart contractCountChart;

    /**
     * View references are set in onCreateView and cleared in onDestroyView; yearTitleTv and
     * detailTv double as checks that the view still exists.
     */
    private TextView yearTitleTv;
    private TextView monthTitleTv;
    private TextView detailTv;
    private LinearLayout xLableArea;
    private TextView legendTv1;
    private TextView legendTv2;
    private TextView legendTv3;

    /**
     * Lazily creates one fragment and returns that same object on every later call.
     */
    public static SalesContactStatisticMonthChartFragment getInstance() {
        if (salesContactStatisticMonthChartFragment == null)
            salesContactStatisticMonthChartFragment = new SalesContactStatisticMonthChartFragment();
        return salesContactStatisticMonthChartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_contact_statistics_month_chart, container, false);
        growthRateChart = (LineChart) view.findViewById(R.id.growth_rate_chart);
        passRateChart = (LineChart) view.findViewById(R.id.pass_rate_chart);
        contractCountChart = (BarChart) view.findViewById(R.id.contract_count_chart);
        yearTitleTv = (TextView) view.findViewById(R.id.sales_year_title_text);
        monthTitleTv = (TextView) view.findViewById(R.id.sales_month_title_text);
        detailTv = (TextView) view.findViewById(R.id.sales_detail_text);
        xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);
        legendTv1 = (TextView) view.findViewById(R.id.chart_legend1_tv);
        legendTv2 = (TextView) view.findViewById(R.id.chart_legend2_tv);
        legendTv3 = (TextView) view.findViewById(R.id.chart_legend3_tv);
        // Loading here applies any condition that setSearchCondition stored before the view
        // existed.
        netRequest();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references makes netRequest's guard and the callbacks' detailTv checks see
        // that the view is gone, so late responses touch no destroyed views.
        super.onDestroyView();
        growthRateChart = null;
        passRateChart = null;
        contractCountChart = null;
        yearTitleTv = null;
        monthTitleTv = null;
        detailTv = null;
        xLableArea = null;
        legendTv1 = null;
        legendTv2 = null;
        legendTv3 = null;
    }

    void netRequest() {
        // Calls made while the fragment is detached or has no view do nothing; the stored
        // condition is used later by the request in onCreateView.
        if (getActivity() == null || yearTitleTv == null) {
            return;
        }
        // Fallback titles, used when dateStr is null or unparseable; the exception is swallowed.
        // Example: dateStr "2016-03-15" gives startDate "20160301", year "2016", month "3"
        // (pattern M has no leading zero) and endDate "20160331".
        String year = "2016";
        String month = "1";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            String monthstr = new SimpleDateFormat("yyyyMM").format(date);
            startDate = monthstr + "01";
            year = new SimpleDateFormat("yyyy").format(date);
            month = new SimpleDateFormat("M").format(date);
            endDate = getMonthEnd(year, month);
        } catch (Exception e) {
        }
        yearTitleTv.setText(year);
        monthTitleTv.setText(month + "月");

        // Any other type leaves the legend texts from the previous call, or from the layout.
        if (salesSearchType == 1) {
            legendTv1.setText("展业率(%)");
            legendTv2.setText("开立账号(个)");
            legendTv3.setText("展业账号(个)");
        } else if (salesSearchType == 4) {
            legendTv1.setText("转化率(%)=实际合同量/申请通过量");
            legendTv2.setText("申请通过量(个)");
            legendTv3.setText("实际合同量(个)");
        } else if (salesSearchType == 3) {
            legendTv1.setText("通过率(%)");
            legendTv2.setText("审核量(个)");
            legendTv3.setText("通过量(个)");
        }

        // The dialog is opened here and closed in onFinish, whichever way the request ends.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        RequestParams params = new RequestParams();
        params.add("type", salesSearchType);
        params.add("userLevel", userLevel);
        params.add("year", year);
        params.add("month", month);

        // The month statistics are fetched with type, userLevel, year and month. If JSON parsing
        // fails, onSuccess returns and the charts keep their previous content.
        new OkHttpRequest.Builder().url("http://api.example/sales/queryStatisticsByMonth").params(params).get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String response) {
                QueryStatisticsByMonthEntity entity;
                try {
                    Gson gson = new Gson();
                    entity = gson.fromJson(response, QueryStatisticsByMonthEntity.class);
                } catch (Exception e) {
                    return;
                }
                // The view may have been destroyed while the request was running.
                if (detailTv == null) {
                    return;
                }
                detailTv.setText(getDetailText(entity));
                initLineChart(growthRateChart, getMonthGrowthRateLineDataSets(entity));
                initLineChart(passRateChart, getMonthPassRateLineDataSets(entity));
                initBarChart(contractCountChart, xLableArea, getMonthApplyCountDataSets(entity));
                // Runs after detailTv has been set, because the HPL callback appends to the
                // current text; an earlier call could be overwritten by setText above.
                getHPLTbHbData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Uses the activity attached at finish time to close the dialog opened in
                // netRequest.
                LoadingUtils.init(SalesContactStatisticMonthChartFragment.this.getActivity()).stopLoadingDialog();
            }
        });
    }

    private void getHPLTbHbData() {
        // Only the area "HPL" gets growth figures. It depends on startDate and endDate, which
        // netRequest computes first, and sends a fixed userId.
        if ("HPL".equals(areaName)) {
            RequestParams params = new RequestParams();
            params.add("type", salesSearchType);
            params.add("userLevel", userLevel);
            params.add("startDate", startDate);
            params.add("endDate", endDate);
            params.add("userId", "hpl");

            new OkHttpRequest.Builder().url("http://api.example/sales/queryStatisticsByDate").params(params).get(new BaseNetCallBack(getActivity()) {
                @Override
                public void onSuccess(Call call, String response) {
                    QueryStatisticsByMonthEntity entity;
                    try {
                        Gson gson = new Gson();
                        entity = gson.fromJson(response, QueryStatisticsByMonthEntity.class);
                    } catch (Exception e) {
                        return;
                    }
                    if (detailTv == null) {
                        return;
                    }
                    // Appends to the summary built by getDetailText, so the result reads as one
                    // sentence.
                    detailTv.setText(detailTv.getText() + getHPLDetailText(entity));
                }
            });
        }
    }

    /**
     * Returns the last day of a month as yyyyMMdd, taking a 1-based month string. The day is set
     * to 1 before getActualMaximum so the current day of month cannot roll the date into the next
     * month. Example: ("2016", "2") sets 2016-02-01, the maximum is 29, and the result is
     * "20160229". A non-numeric argument throws NumberFormatException.
     */
    private String getMonthEnd(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, lastDay);
        String dateFormatter = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
        return sdf.format(calendar.getTime());
    }

    /**
     * Builds the summary, e.g. area + "2016年" + "3月总计" + totals. The area prefix appears only when
     * there are rows, and an empty table still yields date text with zero totals. A null entity or
     * null table gives an empty string.
     */
    private String getDetailText(QueryStatisticsByMonthEntity entity) {
        String detailText = "";
        if (entity != null) {
            if (entity.getTableGrid() != null) {
                if (entity.getTableGrid().size() > 0) {
                    detailText += areaName;
                }
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    String year = new SimpleDateFormat("yyyy").format(date);
                    detailText += year + "年";
                } catch (Exception e) {
                }
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    String month = new SimpleDateFormat("M").format(date);
                    detailText += month + "月总计";
                } catch (Exception e) {
                }
                // Plan counts are summed as floats and empty strings are skipped. Example: "12",
                // "", "3" gives 15. A null or non-numeric value makes parseFloat throw.
                float applySum = 0;
                for (int i = 0; i < entity.getTableGrid().size(); i++) {
                    if(!"".equals(entity.getTableGrid().get(i).getPlanCount()))
                        applySum = applySum + Float.parseFloat(entity.getTableGrid().get(i).getPlanCount());
                }
                // Real counts are summed as ints, so a decimal string such as "2.5" makes parseInt
                // throw.
                int contractSum = 0;
                for (int i = 0; i < entity.getTableGrid().size(); i++) {
                    if (!"".equals(entity.getTableGrid().get(i).getRealCount()))
                        contractSum = contractSum + Integer.parseInt(entity.getTableGrid().get(i).getRealCount());
                }

                // The cast truncates any fractional plan total, e.g. 15.7 prints as 15.
                detailText += "申请通过量" + (int) applySum + "个，实际合同量" + contractSum + "个";
            }
        }
        return detailText;
    }

    /**
     * Returns the ring and year-on-year growth from the first row, starting with a Chinese comma
     * so it continues the sentence from getDetailText. The values are printed exactly as the
     * server sent them.
     */
    private String getHPLDetailText(QueryStatisticsByMonthEntity entity) {
        String detailText = "";
        if (entity != null && entity.getTableGrid() != null && entity.getTableGrid().size() > 0) {
            // Only the first row is read; nothing is added when there are no table rows.
            detailText += "，环比增长" + entity.getTableGrid().get(0).getHbzcl() + "%"
                    + "，同比增长" +entity.getTableGrid().get(0).getTbzcl() + "%";
        }
        return detailText;
    }


    /**
     * 获取同环比增长率数据
     *
     * @param entity
     * @return
     */
    private List<ILineDataSet> getMonthGrowthRateLineDataSets(QueryStatisticsByMonthEntity entity) {
        // A null return makes initLineChart skip this chart. A missing table is treated like an
        // empty one.
        if (entity == null) {
            return null;
        } else {
            if (entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
                return null;
        }
        // Each row adds one point to each series at x = i, and an empty rate string counts as 0.
        // The lower of the two points gets setVy(50), and ties go to the ring point. Example: hb
        // 12 and tb 8 give entry12.setVy(50).
        ArrayList<Entry> value1 = new ArrayList<>();
        ArrayList<Entry> value2 = new ArrayList<>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            float hbvalue = 0;
            if(!"".equals(entity.getTableGrid().get(i).getHbzcl()))
                hbvalue = Float.parseFloat(entity.getTableGrid().get(i).getHbzcl());
            float tbvalue = 0;
            if(!"".equals(entity.getTableGrid().get(i).getTbzcl()))
                tbvalue = Float.parseFloat(entity.getTableGrid().get(i).getTbzcl());

            Entry entry11 = new Entry(i, hbvalue);
            Entry entry12 = new Entry(i, tbvalue);
            if (hbvalue > tbvalue)
                entry12.setVy(50);
            else
                entry11.setVy(50);
            value1.add(entry11);
            value2.add(entry12);
        }

        LineDataSet lineDataSet1 = new LineDataSet(value1, "环比增长率");
        lineDataSet1.setDrawFilled(false);
        lineDataSet1.setDrawCircles(true);
        lineDataSet1.setCircleColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setLineWidth(1.5f);
        lineDataSet1.setCircleSize(3f);
        lineDataSet1.setColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setDrawValues(true);
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setValueTextSize(10f);
        // Rates are treated as percentages already and are not multiplied. The pattern drops
        // decimals with half-even rounding, so 12.6 shows as 13 with a percent sign.
        lineDataSet1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        LineDataSet lineDataSet2 = new LineDataSet(value2, "同比增长率");
        lineDataSet2.setDrawFilled(false);
        lineDataSet2.setDrawCircles(true);
        lineDataSet2.setCircleColor(getResources().getColor(R.color.linechart_color_red));
        lineDataSet2.setLineWidth(1.5f);
        lineDataSet2.setCircleSize(3f);
        lineDataSet2.setColor(getResources().getColor(R.color.linechart_color_red));
        lineDataSet2.setDrawValues(true);
        lineDataSet2.setValueTextColor(getResources().getColor(R.color.linechart_color_red));
        lineDataSet2.setValueTextSize(10f);
        lineDataSet2.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);
        return dataSets;
    }

    /**
     * 获取通过率数据
     *
     * @param entity
     * @return
     */
    private List<ILineDataSet> getMonthPassRateLineDataSets(QueryStatisticsByMonthEntity entity) {
        // A null entity, null table or empty table returns null, and initLineChart then leaves
        // this chart unchanged.
        if (entity == null) {
            return null;
        } else {
            if (entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
                return null;
        }
        // Builds a single series from each row's arrival rate at x = i, with empty strings shown
        // as 0.
        ArrayList<Entry> value1 = new ArrayList<>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            float arival = 0;
            if(!"".equals(entity.getTableGrid().get(i).getArrivalRate()))
                arival = Float.parseFloat(entity.getTableGrid().get(i).getArrivalRate());
            Entry entry11 = new Entry(i, arival);
            value1.add(entry11);
        }

        LineDataSet lineDataSet1 = new LineDataSet(value1, "环比增长率");
        lineDataSet1.setDrawFilled(false);
        lineDataSet1.setDrawCircles(true);
        lineDataSet1.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet1.setLineWidth(1.5f);
        lineDataSet1.setCircleSize(3f);
        lineDataSet1.setColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet1.setDrawValues(true);
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet1.setValueTextSize(10f);
        lineDataSet1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet1);
        return dataSets;
    }

    /**
     * 获取申请通过量数据
     *
     * @param entity
     * @return
     */
    private HashMap<String, Object> getMonthApplyCountDataSets(QueryStatisticsByMonthEntity entity) {
        // Returns a map rather than a data set so the area labels and bar count travel with the
        // data. initBarChart reads the exact keys "DataSet", "BarNum" and "XLable".
        if (entity == null) {
            return null;
        } else {
            if (entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
                return null;
        }
        // Area names in row order; label i belongs to the bar group at x = i.
        final ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            xValues.add(entity.getTableGrid().get(i).getArea());
        }
        int entryNum = entity.getTableGrid().size();

        // Plan counts and real counts become two parallel series with the same x positions so
        // groupBars can pair them.
        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            float planCount = 0f;
            if(!"".equals(entity.getTableGrid().get(i).getPlanCount()))
                planCount = Float.parseFloat(entity.getTableGrid().get(i).getPlanCount());
            yValues1.add(new BarEntry(i, planCount));
        }
        ArrayList<BarEntry> yValues2 = new ArrayList<>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            float realCount = 0f;
            if(!"".equals(entity.getTableGrid().get(i).getRealCount()))
                realCount = Float.parseFloat(entity.getTableGrid().get(i).getRealCount());
            yValues2.add(new BarEntry(i, realCount));
        }

        BarDataSet barDataSet1 = new BarDataSet(yValues1, "申请量");
        barDataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setDrawValues(true);
        barDataSet1.setVisible(true);
        barDataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setValueTextSize(9f);
        // Zero decimal places, so counts print as whole numbers.
        barDataSet1.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet barDataSet2 = new BarDataSet(yValues2, "通过量");
        barDataSet2.setColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setDrawValues(true);
        barDataSet2.setVisible(true);
        barDataSet2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setValueTextSize(9f);
        barDataSet2.setValueFormatter(new DefaultValueFormatter(0));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        HashMap<String, Object> map = new HashMap<>();
        map.put("DataSet", dataSets);
        map.put("BarNum", entryNum);
        map.put("XLable", xValues);

        return map;
    }


    /**
     * 初始化展示的折线图
     *
     * @param mLineChart
     */
    private void initLineChart(LineChart mLineChart, List<ILineDataSet> dataSets) {
        // A null from a builder means no rows, and the chart keeps whatever it last showed.
        if (dataSets == null) {
            return;
        }
        // The chart is display-only: touch, drag and scaling are off, and axes, grid lines and
        // labels are hidden, so only the lines and value labels are drawn.
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDescription("");
        mLineChart.setAlpha(0.8f);
        mLineChart.setBorderColor(Color.rgb(0, 0, 255));
        mLineChart.setBorderWidth(10f);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(false);
        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);

        //设置数据
        LineData lineData = new LineData(dataSets);
        // Total entries divided by the number of series gives points per series. Example: the
        // growth chart with 5 rows has 10 entries in 2 sets, so 5 is passed to size the chart
        // width.
        int entryCnt = lineData.getEntryCount();
        int setCount = lineData.getDataSetCount();
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), mLineChart, entryCnt / setCount);
        mLineChart.setData(lineData);

        //设置折线图图例
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);

        //设置动画
        mLineChart.animateX(1000);
        mLineChart.animateY(1000);
        mLineChart.animateXY(1000, 1000);
        mLineChart.setScaleMinima(0.5f, 1f);

        mLineChart.invalidate();
    }


    /**
     * Configures the bar chart from the map built by getMonthApplyCountDataSets, sizes the chart
     * and the separate label strip to the same bar count, then sets and groups the data. A null
     * map leaves the chart unchanged.
     */
    private void initBarChart(BarChart mBarChart, LinearLayout xLableLinear, HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setNoDataTextDescription("no data to display");
        mBarChart.setDescription("");
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);//设置是否绘制条形阴影区域。
        mBarChart.setDrawValueAboveBar(true);

        //这是x轴
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Padding of 0.3 on each side frames the bars. Example: BarNum 4 gives an axis from -0.3
        // to 3.3.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum((int) map.get("BarNum") - 1 + 0.3f);
        xAxis.setLabelCount((int) map.get("BarNum"));
        xAxis.setValueFormatter((AreaAxisValueFormatter) map.get("Formatter"));

        //这是左边的y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);

        //这是右边的y轴
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        //设置数据
        List<IBarDataSet> dataSets = (ArrayList<IBarDataSet>) map.get("DataSet");
        BarData barData = new BarData(dataSets);
        int entryCnt = barData.getEntryCount();
        int setCount = barData.getDataSetCount();
        // The chart and the label strip are sized with the same per-series count, so the text
        // labels under the chart line up with the bar groups.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), mBarChart, entryCnt / setCount);
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLableLinear, entryCnt / setCount);
        List<String> xValues = (ArrayList) map.get("XLable");
        // The area names are drawn as views in the strip rather than as axis labels, since the x
        // axis labels are hidden.
        LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLableLinear, xValues);
        // Group width is (0.3 + 0) × 2 bars + 0.4 group space = 1.0, so groupBars starting at -0.5
        // centres group i on x = i, spanning i - 0.5 to i + 0.5 and matching the axis range above.
        barData.setBarWidth(0.3f);
        // If setData throws, the method returns before grouping, legend and animation are applied.
        try {
            mBarChart.setData(barData);
        } catch (Exception e) {
            return;
        }
        //设置多少条数据合并成为一组
        if (dataSets.size() > 1) {
            mBarChart.groupBars(-0.5f, 0.4f, 0);
        }
        //设置图例
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);

        //设置动画
        mBarChart.animateY(1000);

        mBarChart.invalidate();
    }

}
