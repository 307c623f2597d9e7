/*
 * Shows one month's audit statistics as two line charts, a grouped bar chart and a summary line of
 * text, all built from one HTTP response. setSearchCondition stores the search type, date, user
 * level and area name and then calls netRequest. onCreateView calls netRequest again once the
 * views exist, and netRequest returns early while the fragment has no activity, so conditions set
 * before attachment take effect when the view is created. On a parsed response each table-grid row
 * becomes one x position in every chart. For the "HPL" area a second request follows, and its
 * growth figures are appended to the summary; the startDate and endDate fields carry the month
 * range from the first request to the second.
 */
package com.cysato.taimengbao.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class CaPersonnelAuditMonthChartFragment extends Fragment {
    /**
     * Shared instance handed out by getInstance; it is kept in a static field, so every caller
     * after the first gets this same fragment.
     */
    private static CaPersonnelAuditMonthChartFragment caPersonnelAuditMonthChartFragment;
    private LineChart growthRateChart;//环比增长率折线图
    private LineChart passRateChart;//通过率/转化率折线图
    private BarChart contractCountChart;//申请量柱状图
    private LinearLayout xLableArea;//X轴文字区域
    private TextView yearTitleTv;//X轴顶部年份标签
    private TextView monthTitleTv;//X轴顶部月份标签
    private TextView detailTv;//X轴顶部详情标签
    private TextView legendTv1;//X轴底部提示标签1
    private TextView legendTv2;//X轴底部提示标签2
    private TextView legendTv3;//X轴底部提示标签3
    /**
     * Selects the request "type" and the legend texts: 1, 3 and 4 each set their own three
     * legends, and any other value leaves the legends as they were.
     */
    private int salesSearchType;
    private String userLevel;
    private String dateStr;
    /**
     * Compared with "HPL" after each successful response to decide whether the second request
     * runs; it is also prefixed to the summary text when the grid has rows.
     */
    private String areaName;

    /**
     * Month range sent only by getHPLTbHbData; netRequest overwrites both fields only when dateStr
     * parses, otherwise the values from the last successful parse, or these defaults, are sent.
     */
    String startDate = "20160101";//默认起始日期
    String endDate = "20160131";//默认结束日期

    /**
     * Stores the conditions and reloads at once; if the fragment is not attached yet, netRequest
     * returns immediately and the stored values are used by the call in onCreateView.
     */
    public void setSearchCondition(int salesSearchType, String dateStr, String userLevel, String areaName) {
        this.salesSearchType = salesSearchType;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;
        netRequest();
    }

    /**
     * Creates the instance lazily on the first call, with no locking, and returns the cached one
     * after that.
     */
    public static CaPersonnelAuditMonthChartFragment getInstance() {
        if (caPersonnelAuditMonthChartFragment == null) {
            caPersonnelAuditMonthChartFragment = new CaPersonnelAuditMonthChartFragment();
        }
        return caPersonnelAuditMonthChartFragment;
    }

    /**
     * Inflates the layout and looks up every chart and text view before calling netRequest,
     * because netRequest and its callbacks write to these fields without null checks.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_contact_statistics_month_chart, container, false);
        growthRateChart = (LineChart) view.findViewById(R.id.growth_rate_chart);
        passRateChart = (LineChart) view.findViewById(R.id.pass_rate_chart);
        contractCountChart = (BarChart) view.findViewById(R.id.contract_count_chart);
        xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);
        yearTitleTv = (TextView) view.findViewById(R.id.sales_year_title_text);
        monthTitleTv = (TextView) view.findViewById(R.id.sales_month_title_text);
        detailTv = (TextView) view.findViewById(R.id.sales_detail_text);
        legendTv1 = (TextView) view.findViewById(R.id.chart_legend1_tv);
        legendTv2 = (TextView) view.findViewById(R.id.chart_legend2_tv);
        legendTv3 = (TextView) view.findViewById(R.id.chart_legend3_tv);
        netRequest();
        return view;
    }

    /*接口请求*/
    void netRequest() {
        // Without an activity there is no context for the loading dialog or the callback, so
        // nothing is requested.
        if (getActivity() == null) {
            return;
        }
        // Fallbacks sent when dateStr is null or not in yyyy-MM-dd form; the parse exception is
        // swallowed below and the request still goes out with these values.
        String year = "2016";//默认年份
        String month = "1";//默认月份
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(dateStr);
            simpleDateFormat = new SimpleDateFormat("yyyyMM");
            // Example: dateStr "2017-03-15" gives startDate "20170301", year "2017", month "3"
            // (pattern "M" has no leading zero) and endDate "20170331".
            startDate = simpleDateFormat.format(date) + "01";
            simpleDateFormat = new SimpleDateFormat("yyyy");
            year = simpleDateFormat.format(date);
            simpleDateFormat = new SimpleDateFormat("M");
            month = simpleDateFormat.format(date);
            // Parsing comes first in the try, so if it fails none of startDate, endDate, year or
            // month is changed.
            endDate = getMonthEnd(year, month);
        } catch (Exception ex) {
        }
        yearTitleTv.setText(year);
        monthTitleTv.setText(month + "月");
        // The legend texts are set before the request, so they change even if the request later
        // fails.
        if (salesSearchType == 1) {
            legendTv1.setText("展业率(%)");
            legendTv2.setText("开立账号(个)");
            legendTv3.setText("展业账号(个)");
        } else if (salesSearchType == 4) {
            legendTv1.setText("转化率(%)=实际合同量/申请通过量");
            legendTv2.setText("实际合同量(个)");
            legendTv3.setText("申请通过量(个)");
        } else if (salesSearchType == 3) {
            legendTv1.setText("通过率(%)");
            legendTv2.setText("审核量(个)");
            legendTv3.setText("通过量(个)");
        }
        // Each start is paired with the stopLoadingDialog call in onFinish of the callback below.
        LoadingUtils.init(getActivity()).startLoadingDialog();//开启加载动画
        RequestParams requestParams = new RequestParams();
        requestParams.add("type", salesSearchType);
        requestParams.add("userLevel", userLevel);
        requestParams.add("year", year);
        requestParams.add("month", month);
        new OkHttpRequest
                .Builder()
                .url("http://host.example/sales/queryStatisticsByMonth")
                .params(requestParams)
                .get(new BaseNetCallBack(getActivity()) {

                    // Runs only for responses the base callback treats as successful; a body Gson
                    // cannot parse returns before any view is touched, so the old charts and text
                    // stay.
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The fragment may have been detached while the request was in flight; the
                        // chart setup needs getActivity() for window metrics.
                        if (getActivity() == null) {
                            return;
                        }
                        QueryStatisticsByMonthEntity queryStatisticsByMonthEntity = null;
                        try {
                            queryStatisticsByMonthEntity = new Gson().fromJson(response, QueryStatisticsByMonthEntity.class);
                        } catch (Exception ex) {
                            return;
                        }
                        // The summary is set before getHPLTbHbData runs, because that method
                        // appends to the current text instead of replacing it.
                        detailTv.setText(getDetailText(queryStatisticsByMonthEntity));
                        // Each builder returns null for an empty grid, and the init methods then
                        // return without touching their chart, so an empty month keeps the
                        // previous drawing.
                        initLineChart(growthRateChart, getMonthGrowthRateLineDataSets(queryStatisticsByMonthEntity));
                        initLineChart(passRateChart, getMonthPassRateLineDataSets(queryStatisticsByMonthEntity));
                        initBarChart(contractCountChart, xLableArea, getMonthApplyCountDataSets(queryStatisticsByMonthEntity));
                        getHPLTbHbData();
                    }

                    // Dismisses the loading dialog that netRequest started; it runs in the
                    // callback's onFinish, not in onSuccess.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingUtils.init(CaPersonnelAuditMonthChartFragment.this.getActivity()).stopLoadingDialog();
                    }
                });
    }

    /*环比同比数据请求*/
    private void getHPLTbHbData() {
        // Only the "HPL" area gets month-over-month and year-over-year figures; for any other area
        // the summary ends after the pass rate.
        if ("HPL".equals(areaName)) {
            RequestParams requestParams = new RequestParams();
            requestParams.add("type", salesSearchType);
            requestParams.add("userLevel", userLevel);
            // These are the month bounds computed by netRequest, e.g. "20170301" and "20170331";
            // the fixed userId "hpl" goes with them.
            requestParams.add("startDate", startDate);
            requestParams.add("endDate", endDate);
            requestParams.add("userId", "hpl");
            new OkHttpRequest
                    .Builder()
                    .url("http://host.example/sales/queryStatisticsByDate")
                    .params(requestParams)
                    .get(new BaseNetCallBack(getActivity()) {

                        // This callback neither checks getActivity() nor stops a loading dialog;
                        // it only appends to detailTv when the body parses.
                        @Override
                        public void onSuccess(Call call, String response) {
                            QueryStatisticsByMonthEntity queryStatisticsByMonthEntity = null;
                            try {
                                queryStatisticsByMonthEntity = new Gson().fromJson(response, QueryStatisticsByMonthEntity.class);
                            } catch (Exception ex) {
                                return;
                            }
                            // Appends to whatever detailTv holds when this response arrives,
                            // normally the summary written by the first response.
                            detailTv.setText(detailTv.getText() + getHPLDetailText(queryStatisticsByMonthEntity));
                        }
                    });
        }
    }

    /*获取月末*/
    private String getMonthEnd(String year, String month) {
        // Calendar.getInstance keeps the current time of day, but the yyyyMMdd format drops it.
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        cal.set(Calendar.DATE, 1);
        // roll changes only the day field and wraps within the month without carrying into the
        // previous month, so day 1 rolled by -1 becomes the last day. Example: year "2016", month
        // "2" gives Feb 1, which rolls to Feb 29 and returns "20160229".
        cal.roll(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(cal.getTime());
    }

    /**
     * Builds "<area><year>年<month>月总计审核量N个，通过率R%" from dateStr and the grid totals; a null entity
     * or grid returns an empty string, which netRequest's onSuccess then shows as blank text.
     */
    private String getDetailText(QueryStatisticsByMonthEntity queryStatisticsByMonthEntity) {
        if (queryStatisticsByMonthEntity == null || queryStatisticsByMonthEntity.getTableGrid() == null) {
            return "";
        }
        String year = "";
        String month = "";
        String detailText = "";
        float allPass = 0.0f;
        int allReal = 0;
        // The area name is added only when there is at least one row, but the date and totals are
        // still appended for an empty grid, giving 0 and 0.00.
        if (queryStatisticsByMonthEntity.getTableGrid().size() > 0) {
            detailText += areaName;
        }
        // Year and month are parsed separately; if dateStr does not parse, that part is left out
        // and the totals still follow.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(dateStr);
            simpleDateFormat = new SimpleDateFormat("yyyy");
            year = simpleDateFormat.format(date);
            detailText += year + "年";
        } catch (Exception ex) {
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(dateStr);
            simpleDateFormat = new SimpleDateFormat("M");
            month = simpleDateFormat.format(date);
            detailText += month + "月总计";
        } catch (Exception ex) {
        }
        // planCount is summed as a float and realCount as an int; empty strings count as zero,
        // while other non-numeric text throws out of this method.
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getPlanCount())) {
                allPass += Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getPlanCount());
            }
        }
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getRealCount())) {
                allReal += Integer.parseInt(queryStatisticsByMonthEntity.getTableGrid().get(i).getRealCount());
            }
        }
        // Zero when nothing was audited, so the division never runs with a zero divisor. Example:
        // planCount "40" and "60" with realCount "30" and "45" give 75 × 100 / 100 = 75, shown as
        // "75.00".
        float passRate = 0.0f;
        if (allPass != 0) {
            passRate = allReal * 100.0f / allPass;
        }
        // DecimalFormat "0" rounds the float total to a whole number using half-even rounding, and
        // "0.00" keeps two decimals for the rate.
        detailText += "审核量" + new DecimalFormat("0").format(allPass) + "个，通过率" + new DecimalFormat("0.00").format(passRate) + "%";
        return detailText;
    }

    /**
     * Reads hbzcl and tbzcl as strings and inserts them unchanged, so the server's formatting
     * appears as sent.
     */
    private String getHPLDetailText(QueryStatisticsByMonthEntity queryStatisticsByMonthEntity) {
        if (queryStatisticsByMonthEntity == null || queryStatisticsByMonthEntity.getTableGrid() == null || queryStatisticsByMonthEntity.getTableGrid().size() == 0) {
            return "";
        }
        // Only the first row is read; an empty grid adds nothing.
        return "，环比增长" + queryStatisticsByMonthEntity.getTableGrid().get(0).getHbzcl() + "%，同比增长" + queryStatisticsByMonthEntity.getTableGrid().get(0).getTbzcl() + "%";
    }

    /*环比/同比增长率折线图*/
    private List<ILineDataSet> getMonthGrowthRateLineDataSets(QueryStatisticsByMonthEntity queryStatisticsByMonthEntity) {
        // A missing or empty grid returns null, which makes initLineChart leave the chart untouched.
        if (queryStatisticsByMonthEntity == null || queryStatisticsByMonthEntity.getTableGrid() == null || queryStatisticsByMonthEntity.getTableGrid().size() == 0) {
            return null;
        }
        //环比增长率线
        ArrayList<Entry> values1 = new ArrayList<>();
        //同比增长率线
        ArrayList<Entry> values2 = new ArrayList<>();
        //循环添加图表数据
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            // An empty hbzcl or tbzcl plots as 0 instead of failing the parse.
            float data1 = 0.0f;
            float data2 = 0.0f;
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getHbzcl())) {
                data1 = Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getHbzcl());
            }
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getTbzcl())) {
                data2 = Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getTbzcl());
            }
            Entry entry1 = new Entry(i, data1);
            Entry entry2 = new Entry(i, data2);
            // Of each pair, the entry with the lower value gets setVy(50.0f); on a tie, for
            // example 5 and 5, entry1 gets it. With hbzcl 12 and tbzcl 5, entry2 gets it.
            if (data1 > data2) {
                entry2.setVy(50.0f);
            } else {
                entry1.setVy(50.0f);
            }
            values1.add(entry1);
            values2.add(entry2);
        }
        //创建图表集合
        List<ILineDataSet> dataSets = new ArrayList<>();
        //折线数据集1
        LineDataSet lineDataSet1 = new LineDataSet(values1, "环比增长率");
        lineDataSet1.setDrawFilled(false);//是否填充折线下方的部分
        lineDataSet1.setDrawCircles(true);//是否绘制关键点
        lineDataSet1.setCircleColor(getResources().getColor(R.color.linechart_color_blue));//关键点颜色
        lineDataSet1.setLineWidth(1.5f);//设置粗细
        lineDataSet1.setCircleSize(3f);//关键点显示大小
        lineDataSet1.setColor(getResources().getColor(R.color.linechart_color_blue));//设置折线颜色
        lineDataSet1.setDrawValues(true);//是否在点上绘制Value
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setValueTextSize(10);
        // PercentFormatter appends a percent sign, and this pattern rounds the value to a whole
        // number with thousands grouping, for example 1234.6 shows as "1,235".
        lineDataSet1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        //折线数据集2
        LineDataSet lineDataSet2 = new LineDataSet(values2, "同比增长率");
        lineDataSet2.setDrawFilled(false);
        lineDataSet2.setDrawCircles(true);
        lineDataSet2.setCircleColor(getResources().getColor(R.color.linechart_color_red));
        lineDataSet2.setLineWidth(1.5f);
        lineDataSet2.setCircleSize(3f);
        lineDataSet2.setColor(getResources().getColor(R.color.linechart_color_red));//设置折线颜色
        lineDataSet2.setDrawValues(true);
        lineDataSet2.setValueTextColor(getResources().getColor(R.color.linechart_color_red));
        lineDataSet2.setValueTextSize(10);
        lineDataSet2.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        //将两条线加入图表集合
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);
        return dataSets;
    }

    /*转化（通过）率折线图*/
    private List<ILineDataSet> getMonthPassRateLineDataSets(QueryStatisticsByMonthEntity queryStatisticsByMonthEntity) {
        if (queryStatisticsByMonthEntity == null || queryStatisticsByMonthEntity.getTableGrid() == null || queryStatisticsByMonthEntity.getTableGrid().size() == 0) {
            return null;
        }
        //转化率线
        ArrayList<Entry> values = new ArrayList<>();
        //循环添加图表数据
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            float data = 0.0f;
            // arrivalRate is plotted as given for each row, with an empty string as 0; the x value
            // is the row index, matching the bar chart's positions.
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getArrivalRate())) {
                data = Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getArrivalRate());
            }
            Entry entry = new Entry(i, data);
            values.add(entry);
        }
        //创建图表集合
        List<ILineDataSet> dataSets = new ArrayList<>();
        //折线数据集1
        LineDataSet lineDataSet1 = new LineDataSet(values, "环比增长率");
        // The label matches the growth-rate set, but initLineChart disables the legend, so no
        // label is ever drawn.
        lineDataSet1.setDrawFilled(false);//是否填充折线下方的部分
        lineDataSet1.setDrawCircles(true);//是否绘制关键点
        lineDataSet1.setCircleColor(getResources().getColor(R.color.linechart_color_green));//关键点颜色
        lineDataSet1.setLineWidth(1.5f);//设置粗细
        lineDataSet1.setCircleSize(3f);//关键点显示大小
        lineDataSet1.setColor(getResources().getColor(R.color.linechart_color_green));//设置折线颜色
        lineDataSet1.setDrawValues(true);//是否在点上绘制Value
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet1.setValueTextSize(10);
        lineDataSet1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        //将绿线加入图表集合
        dataSets.add(lineDataSet1);
        return dataSets;
    }

    /*申请量/通过量柱状图*/
    private HashMap<String, Object> getMonthApplyCountDataSets(QueryStatisticsByMonthEntity queryStatisticsByMonthEntity) {
        if (queryStatisticsByMonthEntity == null || queryStatisticsByMonthEntity.getTableGrid() == null || queryStatisticsByMonthEntity.getTableGrid().size() == 0) {
            return null;
        }
        //X轴标签
        ArrayList<String> xValues = new ArrayList<>();
        // Area names become the x labels in row order; initBarChart passes them to
        // LayoutControl.controlTextShow for the separate xLableArea row instead of the chart axis.
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            xValues.add(queryStatisticsByMonthEntity.getTableGrid().get(i).getArea());
        }
        //分组值1(筛选值1)
        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        // The first bar of each group is planCount and the second is realCount, both indexed by
        // row so groupBars can pair them.
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            float data = 0.0f;
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getPlanCount())) {
                data = Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getPlanCount());
            }
            yValues1.add(new BarEntry(i, data));
        }
        //分组值2(筛选值2)
        ArrayList<BarEntry> yValues2 = new ArrayList<>();
        for (int i = 0; i < queryStatisticsByMonthEntity.getTableGrid().size(); i++) {
            float data = 0.0f;
            if (!"".equals(queryStatisticsByMonthEntity.getTableGrid().get(i).getRealCount())) {
                data = Float.parseFloat(queryStatisticsByMonthEntity.getTableGrid().get(i).getRealCount());
            }
            yValues2.add(new BarEntry(i, data));
        }
        //创建柱状数据集
        BarDataSet barDataSet1 = new BarDataSet(yValues1, "申请量");
        barDataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setDrawValues(true);
        barDataSet1.setVisible(true);
        barDataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setValueTextSize(9f);
        //取整显示
        barDataSet1.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet barDataSet2 = new BarDataSet(yValues2, "通过量");
        barDataSet2.setColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setDrawValues(true);
        barDataSet2.setVisible(true);
        barDataSet2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setValueTextSize(9f);
        //取整显示
        barDataSet2.setValueFormatter(new DefaultValueFormatter(0));

        List<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet1);
        barDataSets.add(barDataSet2);
        // initBarChart reads these three keys by exact name and casts them, so "DataSet" must hold
        // a list of bar sets, "BarNum" an Integer and "XLable" a list of strings.
        HashMap<String, Object> resultSets = new HashMap<>();
        resultSets.put("DataSet", barDataSets);
        resultSets.put("BarNum", queryStatisticsByMonthEntity.getTableGrid().size());
        resultSets.put("XLable", xValues);
        return resultSets;
    }

    /*初始化折线图*/
    private void initLineChart(LineChart lineChart, List<ILineDataSet> dataSets) {
        //没数据不显示
        if (dataSets == null) {
            return;
        }
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setAlpha(0.8f);
        // disable touch gestures
        lineChart.setTouchEnabled(false);
        // disable scaling and dragging
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setBorderColor(Color.rgb(0, 0, 255));
        lineChart.setBorderWidth(10);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        // set data
        LineData lineData = new LineData(dataSets);

        // Dividing the entry total by the number of sets gives the point count per line: with 6
        // rows, the growth chart has 12 entries over 2 sets and the pass chart has 6 over 1, so
        // both pass 6 to LayoutControl.
        int xCount = lineData.getEntryCount();
        int groupCount = lineData.getDataSetCount();
        int barNumOneGroup = xCount / groupCount;
        Activity activity = getActivity();
        WindowManager windowManager = activity.getWindowManager();
        LayoutControl.controlLayoutWidth(windowManager, lineChart, barNumOneGroup);
        // Data is set after the width adjustment and before the animations, which replay from this
        // data.
        lineChart.setData(lineData);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        // The three animation calls run one after another, each over 1000 ms.
        lineChart.animateX(1000);
        lineChart.animateY(1000);
        lineChart.animateXY(1000, 1000);
        lineChart.setScaleMinima(0.5f, 1f);
        lineChart.invalidate();
    }

    /*初始化柱状图*/
    private void initBarChart(BarChart contractCountChart, LinearLayout xLableArea, HashMap<String, Object> resultSets) {
        //没数据不显示
        if (resultSets == null) {
            return;
        }
        //不显示图中网格
        contractCountChart.setDrawGridBackground(false);
        //图的四周有无边框
        contractCountChart.setDrawBorders(false);
        //图表无数据时的提示
        contractCountChart.setNoDataTextDescription("no data to display");
        //图表描述
        contractCountChart.setDescription("");
        //是否可以触摸
        contractCountChart.setTouchEnabled(false);
        //是否可以拖拽
        contractCountChart.setDragEnabled(false);
        //是否可以缩放
        contractCountChart.setScaleEnabled(false);
        //x、y坐标轴能否同时缩放
        contractCountChart.setPinchZoom(false);
        //绘制阴影背景
        contractCountChart.setDrawBarShadow(false);
        //指示器(柱状顶部数字)显示
        contractCountChart.setDrawValueAboveBar(true);
        //X轴
        XAxis xAxis = contractCountChart.getXAxis();
        //是否绘制X轴线
        xAxis.setDrawAxisLine(false);
        //是否绘制坐标格子线
        xAxis.setDrawGridLines(false);
        //X轴标签绘制
        xAxis.setDrawLabels(false);
        //X轴标签位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴最小值(使第一个柱体居中)
        xAxis.setAxisMinimum(-0.3f);
        //X轴最大值(使最后一个柱体居中)
        xAxis.setAxisMaximum((int) resultSets.get("BarNum") - 1 + 0.3f);
        //X轴标签个数
        xAxis.setLabelCount((int) resultSets.get("BarNum"));
        //Y轴(左侧)
        YAxis yAxisLeft = contractCountChart.getAxisLeft();
        //Y轴标签绘制
        yAxisLeft.setDrawLabels(false);
        //Y轴线绘制
        yAxisLeft.setDrawAxisLine(false);
        //Y轴格子线
        yAxisLeft.setDrawGridLines(false);
        //绘制0位横线
        yAxisLeft.setDrawZeroLine(true);
        //Y轴(右侧)
        YAxis yAxisRight = contractCountChart.getAxisRight();
        //Y轴标签绘制
        yAxisRight.setDrawLabels(false);
        //Y轴线绘制
        yAxisRight.setDrawAxisLine(false);
        //Y轴格子线
        yAxisRight.setDrawGridLines(false);
        //图表集合
        ArrayList<IBarDataSet> dataSets = (ArrayList) resultSets.get("DataSet");
        BarData barData = new BarData(dataSets);
        int xCount = barData.getEntryCount();
        int groupCount = barData.getDataSetCount();
        // With two sets of equal length this is the row count, e.g. 10 entries over 2 sets gives
        // 5, the same value the line charts pass for the same grid.
        int barNumOneGroup = xCount / groupCount;
        Activity activity = getActivity();
        WindowManager windowManager = activity.getWindowManager();
        LayoutControl.controlLayoutWidth(windowManager, contractCountChart, barNumOneGroup);
        // The label row is sized with the same count as the bar chart so both share one width
        // calculation, and then receives the area names.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLableArea, barNumOneGroup);
        ArrayList<String> xValues = (ArrayList) resultSets.get("XLable");
        LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLableArea, xValues);
        //柱体宽度
        barData.setBarWidth(0.3f);
        // If setData throws, the method returns before grouping, legend and animation, so the
        // chart is left without grouped bars.
        try {
            contractCountChart.setData(barData);
        } catch (Exception ex) {
            return;
        }
        // groupBars needs data already set on the chart. Each group spans groupSpace 0.4 plus two
        // bars of 0.3 with 0 spacing, which is 1.0 x unit, so starting at -0.5 puts group i
        // between i-0.5 and i+0.5, centred on row i inside the axis range set above.
        if (dataSets.size() > 1) {
            //分组显示
            contractCountChart.groupBars(-0.5f, 0.4f, 0);
        }
        //图例显示
        Legend legend = contractCountChart.getLegend();
        // The legend is off because the colour meanings are shown in the separate legend text
        // views set by netRequest.
        legend.setEnabled(false);
        //设置动画效果
        contractCountChart.animateY(1000);
        contractCountChart.invalidate();
    }
}
