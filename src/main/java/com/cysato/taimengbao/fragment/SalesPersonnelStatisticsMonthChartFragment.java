/*
 * Shows one month's sales-personnel statistics as a text summary, two line charts and a grouped
 * bar chart, all filled from one server query. A single shared instance receives search conditions
 * through setSearchCondition, which, like onCreateView, triggers netRequest. netRequest derives
 * the year, the month and the month's first and last day from dateStr, then requests the monthly
 * statistics. On success it passes the parsed entity to builders that turn its tableGrid rows into
 * chart data sets, which initLineChart and initBarChart then draw. When areaName is "HPL", a
 * second query follows and appends month-on-month and year-on-year growth to the summary.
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

public class SalesPersonnelStatisticsMonthChartFragment extends Fragment {

    /**
     * Shared instance handed out by getInstance; it is created on the first call and reused
     * afterwards, so the stored search conditions and bound views persist between callers.
     */
    private static SalesPersonnelStatisticsMonthChartFragment salesPersonnelStatisticsMonthChartFragment;

    private LineChart growthRateChart;
    private LineChart passRateChart;
    private BarChart contractCountChart;
    private LinearLayout xLableArea;
    private TextView yearTitleTv;
    private TextView monthTitleTv;
    private TextView detailTv;

    /**
     * Search conditions stored by setSearchCondition and read by both requests and by
     * getDetailText; dateStr must be in yyyy-MM-dd form for the month to be derived.
     */
    private int salesSearchType;
    private String dateStr;
    private String userLevel;
    /**
     * areaName prefixes the summary text and selects whether the extra HPL query runs.
     */
    private String areaName;

    /**
     * First and last day of the queried month as yyyyMMdd; netRequest overwrites both only when
     * dateStr parses, and getHPLTbHbData sends them, so a failed parse leaves the previous or
     * initial values in place.
     */
    String startDate = "20160101";
    String endDate = "20160131";

    /**
     * Stores the conditions and reloads at once; while detached, netRequest returns early, and
     * onCreateView later issues the request with the stored values.
     */
    public void setSearchCondition(int searchType, String date, String level, String area){
        salesSearchType = searchType;
        dateStr = date;
        userLevel = level;
        areaName = area;
        netRequest();
    }

    /**
     * Creates the shared fragment lazily on the first call; there is no synchronization, so
     * concurrent first calls could each create one.
     */
    public static SalesPersonnelStatisticsMonthChartFragment getInstance(){
        if(salesPersonnelStatisticsMonthChartFragment == null){
            salesPersonnelStatisticsMonthChartFragment = new SalesPersonnelStatisticsMonthChartFragment();
        }
        return salesPersonnelStatisticsMonthChartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view that the request callbacks write to before the first netRequest call,
        // which sets the title texts straight away.
        View view = inflater.inflate(R.layout.fragment_sales_personnel_statistics_month_chart,container,false);

        growthRateChart = (LineChart) view.findViewById(R.id.growth_rate_chart);
        passRateChart = (LineChart) view.findViewById(R.id.pass_rate_chart);
        contractCountChart = (BarChart) view.findViewById(R.id.contract_count_chart);
        xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);
        yearTitleTv = (TextView) view.findViewById(R.id.sales_year_title_text);
        monthTitleTv = (TextView) view.findViewById(R.id.sales_month_title_text);
        detailTv = (TextView) view.findViewById(R.id.sales_detail_text);

        netRequest();
        return view;
    }

    /**
     * 请求
     */
    void netRequest(){

        // Returns while detached, because getActivity is needed for the loading dialog, the
        // callback and the resources used by the chart builders.
        if (getActivity() == null){
            return;
        }

        // Fallbacks shown in the titles and sent to the server when dateStr is null or not in
        // yyyy-MM-dd form; the parse exception is swallowed.
        String year = "2016";
        String month = "1";

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);

            // Builds the first day of the month, e.g. a dateStr of form yyyy-03-17 gives yyyy03
            // and then yyyy0301.
            startDate = new SimpleDateFormat("yyyyMM").format(date);
            startDate = startDate + "01";          //显示月的第一天

            year = new SimpleDateFormat("yyyy").format(date);
            // Pattern M gives the month without a leading zero, e.g. 3 rather than 03, so the
            // title reads 3月.
            month = new SimpleDateFormat("M").format(date);

            endDate = getMonthEnd(year,month);
        } catch (Exception e){
        }

        yearTitleTv.setText(year);
        monthTitleTv.setText(month+"月");

        // The dialog started here is stopped in the onFinish override below.
        LoadingUtils.init(getActivity()).startLoadingDialog();

        // The monthly query is keyed by year and month; startDate and endDate are only sent by the
        // HPL follow-up query.
        RequestParams params = new RequestParams();
        params.add("type",salesSearchType);
        params.add("userLevel",userLevel);
        params.add("year",year);
        params.add("month",month);
        new OkHttpRequest.Builder()
                .url("http://sales-api.example/sales/queryStatisticsByMonth")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response can arrive after the fragment is detached, and getResources
                        // in the chart builders would then fail, so the callback returns first.
                        if (getActivity() == null){
                            return;
                        }

                        QueryStatisticsByMonthEntity entity;
                        try {
                            // Malformed JSON leaves the previous summary and charts untouched.
                            entity = new Gson().fromJson(response,QueryStatisticsByMonthEntity.class);
                        } catch (Exception e){
                            return;
                        }
                        //填充文字
                        detailTv.setText(getDetailText(entity));

                        //填充图
                        initLineChart(growthRateChart, getMonthGrowthRateLineDataSets(entity));
                        // Each builder returns null for a missing or empty tableGrid, and the init
                        // methods then return without changing their chart, so earlier charts stay
                        // visible.
                        initLineChart(passRateChart, getMonthPassRateLineDataSets(entity));
                        initBarChart(contractCountChart, xLableArea, getMonthApplyCountDataSets(entity));

                        // Runs only after detailTv holds the base summary, because the HPL result
                        // is appended to that text.
                        getHPLTbHbData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Names the outer fragment explicitly, since a bare this inside the
                        // anonymous callback refers to the callback.
                        LoadingUtils.init(SalesPersonnelStatisticsMonthChartFragment.this.getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * HPL 时额外请求环比、同比增长数据
     */
    private void getHPLTbHbData(){
        // Only the HPL area gets the extra query; it reuses type and userLevel and sends the month
        // range computed in netRequest.
        if ("HPL".equals(areaName)) {
            RequestParams params = new RequestParams();
            params.add("type",salesSearchType);
            params.add("userLevel",userLevel);
            params.add("startDate",startDate);
            params.add("endDate",endDate);
            params.add("userId","hpl");
            new OkHttpRequest.Builder()
                    .url("http://sales-api.example/sales/queryStatisticsByDate")
                    .params(params)
                    .get(new BaseNetCallBack(getActivity()) {
                        @Override
                        public void onSuccess(Call call, String response) {

                            QueryStatisticsByMonthEntity entity;
                            try {
                                // A parse failure leaves the base summary without the growth
                                // suffix.
                                entity = new Gson().fromJson(response,QueryStatisticsByMonthEntity.class);
                            } catch (Exception e){
                                return;
                            }
                            //填充文字
                            detailTv.setText(detailTv.getText() + getHPLDetailText(entity));
                        }
                    });
        }
    }

    /**
     * 取得月最后一天日期
     */
    private String getMonthEnd(String year,String month){
        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, so month 3 maps to index 2; setting day 1 first keeps a
        // current day such as 31 from rolling the date into the next month before the maximum is
        // read.
        calendar.set(Integer.parseInt(year),Integer.parseInt(month)-1,1);
        // getActualMaximum follows the calendar, e.g. month 2 gives day 29 in a leap year and 28
        // otherwise, and the result is formatted as yyyyMMdd.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    /**
     * 取得详述文字
     */
    private String getDetailText(QueryStatisticsByMonthEntity entity){
        // Returns an empty summary when there is no grid; an empty list still yields the date part
        // and zero totals, but without the area name.
        if ((entity == null) || (entity.getTableGrid() == null)){
            return "";
        } else {
            String detailText = "";

            if (entity.getTableGrid().size() > 0) {
                detailText = detailText + areaName;
            }

            // dateStr is parsed separately for the year and for the month, and a failed parse
            // silently drops that part of the text.
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                detailText = detailText + new SimpleDateFormat("yyyy").format(date) + "年";
            } catch (Exception e){
            }

            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                detailText = detailText + new SimpleDateFormat("M").format(date) + "月总计";
            } catch (Exception e){
            }

            // Sums over all rows, skipping blank strings; plan counts are summed as float and
            // truncated to int in the text, while real and pass counts are parsed as integers.
            float pcount = 0;
            for (int a=0;a<entity.getTableGrid().size();a++){
                if (!"".equals(entity.getTableGrid().get(a).getPlanCount())){
                    pcount = pcount + Float.parseFloat(entity.getTableGrid().get(a).getPlanCount());
                }
            }
            int rcount = 0;
            for (int a=0;a<entity.getTableGrid().size();a++){
                if (!"".equals(entity.getTableGrid().get(a).getRealCount())){
                    rcount = rcount + Integer.parseInt(entity.getTableGrid().get(a).getRealCount());
                }
            }
            int tcount = 0;
            for (int a=0;a<entity.getTableGrid().size();a++){
                if (!"".equals(entity.getTableGrid().get(a).getPassCount())){
                    tcount = tcount + Integer.parseInt(entity.getTableGrid().get(a).getPassCount());
                }
            }
            // Real accounts as a percentage of total accounts, e.g. rcount 30 and tcount 120 give
            // 25.00; with tcount 0 the rate stays 0 and prints as 0.00.
            float prate = 0;
            if (tcount != 0){
                prate = (rcount * 100f)/tcount;
            }

            detailText = detailText + "开立账号" + (int)pcount + "个，展业账号" + rcount + "个，" +
                    "总账号" + tcount + "个，展业率" + new DecimalFormat("0.00").format(prate) + "%";

            return detailText;
        }
    }

    /**
     * 取得详述文字
     */
    private String getHPLDetailText(QueryStatisticsByMonthEntity entity){
        String detailText = "";

        // Reads only the first row and inserts its values exactly as received, after a leading
        // comma so that they continue the base summary.
        if ((entity != null) && (entity.getTableGrid() != null) && (entity.getTableGrid().size() > 0)){
            detailText = detailText + "，环比增长" + entity.getTableGrid().get(0).getHbzcl() + "%，" +
                    "同比增长" + entity.getTableGrid().get(0).getTbzcl() + "%";
        }

        return detailText;
    }

    /**
     * 增长率 线数据集
     */
    private List<ILineDataSet> getMonthGrowthRateLineDataSets(QueryStatisticsByMonthEntity entity){

        // Null tells initLineChart to leave the chart unchanged.
        if ((entity == null)||(entity.getTableGrid() == null)||(entity.getTableGrid().size() == 0)){
            return null;
        }

        List<Entry> valueA=new ArrayList<>();
        List<Entry> valueB=new ArrayList<>();

        for(int a=0; a<entity.getTableGrid().size(); a++){

            // Each row becomes one x position, so x follows the row order of tableGrid, the same
            // order used for the bar chart and its area labels.
            float x = a;
            // Blank rates become 0, so a missing value plots on the zero level rather than being
            // omitted.
            float hbRate = "".equals(entity.getTableGrid().get(a).getHbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getHbzcl());
            float tbRate = "".equals(entity.getTableGrid().get(a).getTbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getTbzcl());

            Entry entryA = new Entry(x,hbRate);
            Entry entryB = new Entry(x,tbRate);

            // Whichever series is lower at this x gets setVy(50) on its entry; on a tie, entryA
            // gets it.
            if (hbRate > tbRate){
                entryB.setVy(50);
            } else {
                entryA.setVy(50);
            }

            valueA.add(entryA);
            valueB.add(entryB);
        }

        // The month-on-month series is drawn in blue and the year-on-year series in red, with
        // matching point and label colors.
        LineDataSet hbSet = new LineDataSet(valueA,"环比增长率");
        hbSet.setDrawFilled(false);                          //不显示区域颜色
        hbSet.setDrawCircles(true);                          //显示点
        hbSet.setCircleColor(getResources().getColor(R.color.linechart_color_blue));
        hbSet.setLineWidth(1.5f);                            //线粗细
        hbSet.setCircleSize(3f);                             //点大小
        hbSet.setColor(getResources().getColor(R.color.linechart_color_blue));
        hbSet.setDrawValues(true);                           //绘制数据标签
        hbSet.setValueTextColor(getResources().getColor(R.color.linechart_color_blue));
        hbSet.setValueTextSize(10f);                         //数据标签大小
        // PercentFormatter with pattern ###,###,##0 shows each label as a whole number followed by
        // a percent sign, e.g. 12.6 shows as 13 %.
        hbSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        LineDataSet tbSet = new LineDataSet(valueB,"同比增长率");
        tbSet.setDrawFilled(false);                          //不显示区域颜色
        tbSet.setDrawCircles(true);                          //显示点
        tbSet.setCircleColor(getResources().getColor(R.color.linechart_color_red));
        tbSet.setLineWidth(1.5f);                            //线粗细
        tbSet.setCircleSize(3f);                             //点大小
        tbSet.setColor(getResources().getColor(R.color.linechart_color_red));
        tbSet.setDrawValues(true);                           //绘制数据标签
        tbSet.setValueTextColor(getResources().getColor(R.color.linechart_color_red));
        tbSet.setValueTextSize(10f);                         //数据标签大小
        tbSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        List<ILineDataSet> lineDataSet = new ArrayList<>();
        lineDataSet.add(hbSet);
        lineDataSet.add(tbSet);

        return lineDataSet;
    }

    /**
     * 通过率 线数据集
     */
    private List<ILineDataSet> getMonthPassRateLineDataSets(QueryStatisticsByMonthEntity entity){

        if ((entity == null)||(entity.getTableGrid() == null)||(entity.getTableGrid().size() == 0)){
            return null;
        }

        List<Entry> valueA=new ArrayList<>();

        for(int a=0; a<entity.getTableGrid().size(); a++){

            float x = a;
            // arrivalRate is plotted as received, already in percent; blank becomes 0.
            float arrivalRate = "".equals(entity.getTableGrid().get(a).getArrivalRate()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getArrivalRate());

            Entry entryA = new Entry(x,arrivalRate);

            valueA.add(entryA);
        }

        LineDataSet rateSet = new LineDataSet(valueA,"展业率");
        rateSet.setDrawFilled(false);                          //不显示区域颜色
        rateSet.setDrawCircles(true);                          //显示点
        rateSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        rateSet.setLineWidth(1.5f);                            //线粗细
        rateSet.setCircleSize(3f);                             //点大小
        rateSet.setColor(getResources().getColor(R.color.linechart_color_green));
        rateSet.setDrawValues(true);                           //绘制数据标签
        rateSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        rateSet.setValueTextSize(10f);                         //数据标签大小
        rateSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        List<ILineDataSet> lineDataSet = new ArrayList<>();
        lineDataSet.add(rateSet);

        return lineDataSet;
    }

    /**
     * 申请量 柱数据集
     */
    private HashMap<String, Object> getMonthApplyCountDataSets(QueryStatisticsByMonthEntity entity){

        if ((entity == null)||(entity.getTableGrid() == null)||(entity.getTableGrid().size() == 0)){
            return null;
        }

        // Area names in row order become the labels drawn in the LinearLayout beneath the bar
        // chart, because the chart's own x labels are turned off.
        List<String> xLableTitle = new ArrayList<>();
        for(int a=0; a<entity.getTableGrid().size(); a++){
            xLableTitle.add(entity.getTableGrid().get(a).getArea());
        }

        // Three series share the same x indices, one per count, with blanks as 0; the order A, B,
        // C fixes the order of the bars inside each group.
        List<BarEntry> valueA = new ArrayList<>();
        for(int a=0; a<entity.getTableGrid().size(); a++){
            float planCount = "".equals(entity.getTableGrid().get(a).getPlanCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getPlanCount());

            valueA.add(new BarEntry(a,planCount));
        }

        List<BarEntry> valueB = new ArrayList<>();
        for(int a=0; a<entity.getTableGrid().size(); a++){
            float realCount = "".equals(entity.getTableGrid().get(a).getRealCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getRealCount());

            valueB.add(new BarEntry(a,realCount));
        }

        List<BarEntry> valueC = new ArrayList<>();
        for(int a=0; a<entity.getTableGrid().size(); a++){
            float passCount = "".equals(entity.getTableGrid().get(a).getPassCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(a).getPassCount());

            valueC.add(new BarEntry(a,passCount));
        }

        BarDataSet barDataSetA = new BarDataSet(valueA,"申请量");
        barDataSetA.setColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSetA.setDrawValues(true);                     //绘制数据标签
        barDataSetA.setVisible(true);
        barDataSetA.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSetA.setValueTextSize(9f);
        // DefaultValueFormatter(0) prints bar values with no decimals.
        barDataSetA.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet barDataSetB = new BarDataSet(valueB,"通过量");
        barDataSetB.setColor(getResources().getColor(R.color.barchart_color_green));
        barDataSetB.setDrawValues(true);                     //绘制数据标签
        barDataSetB.setVisible(true);
        barDataSetB.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        barDataSetB.setValueTextSize(9f);
        barDataSetB.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet barDataSetC = new BarDataSet(valueC,"总账号");
        barDataSetC.setColor(getResources().getColor(R.color.barchart_color_blue));
        barDataSetC.setDrawValues(true);                     //绘制数据标签
        barDataSetC.setVisible(true);
        barDataSetC.setValueTextColor(getResources().getColor(R.color.barchart_color_blue));
        barDataSetC.setValueTextSize(9f);
        barDataSetC.setValueFormatter(new DefaultValueFormatter(0));

        List<IBarDataSet> barDataSet = new ArrayList<>();
        barDataSet.add(barDataSetA);
        barDataSet.add(barDataSetB);
        barDataSet.add(barDataSetC);

        // Packs the data sets with the bar count and the labels; initBarChart reads the same three
        // keys and casts them back, so the keys and value types must stay in step.
        HashMap<String, Object> result = new HashMap<>();
        result.put("DataSet", barDataSet);
        result.put("BarNum", entity.getTableGrid().size());
        result.put("XLable",xLableTitle);

        return result;
    }

    /**
     * 初始化 线型统计表
     */
    private void initLineChart(LineChart lineChart, List<ILineDataSet> charDataSet){
        // A null list leaves the chart as it was.
        if (charDataSet == null){
            return;
        }

        lineChart.setDrawGridBackground(false);         //是否显示表格颜色
        lineChart.setDrawBorders(false);                //是否显示边框
        lineChart.setDescription("");                   //右下角标签
        lineChart.setAlpha(0.8f);
        lineChart.setBorderColor(Color.rgb(0, 0, 255)); //边框颜色
        lineChart.setBorderWidth(10f);

        // All gestures are disabled, so the chart is display-only and its width comes from the
        // layout sizing below.
        lineChart.setTouchEnabled(false);               //禁用触摸手势
        lineChart.setDragEnabled(false);                //禁用图表拖动
        lineChart.setScaleEnabled(false);               //禁用x和y轴上的缩放
        lineChart.setPinchZoom(false);                  //禁用图表上的双指捏合缩放

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);                   //不绘制x轴线
        xAxis.setDrawGridLines(false);                  //不绘制与X轴平行的线
        xAxis.setDrawLabels(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        LineData lineData = new LineData(charDataSet);
        // Points per series, e.g. two sets of 5 entries give 10 / 2 = 5, passed to LayoutControl
        // with the chart; the builders always add at least one set, so the division never meets
        // zero.
        int entryCount =  lineData.getEntryCount();
        int dataSetCount = lineData.getDataSetCount();
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(),lineChart,entryCount/dataSetCount);
        lineChart.setData(lineData);

        lineChart.getLegend().setEnabled(false);

        lineChart.animateX(1000);
        lineChart.animateY(1000);
        lineChart.animateXY(1000,1000);

        // Sets a minimum zoom of 0.5 on the x axis and 1 on the y axis before the redraw.
        lineChart.setScaleMinima(0.5f,1f);               //设置X轴放大到多少屏
        lineChart.invalidate();
    }

    /**
     * 初始化 展示件数图
     */
    private void initBarChart(BarChart barChart, LinearLayout xLableText, HashMap<String, Object> charDataSet){
        // A null map leaves the chart and the label strip as they were.
        if (charDataSet == null){
            return;
        }

        barChart.setDrawGridBackground(false);      //设置不显示表格颜色
        barChart.setDrawBorders(false);              //设置不显示边框
        barChart.setNoDataTextDescription("no data to display");     //没有数据时样式设置
        barChart.setDescription("");                 //右下角标签

        barChart.setTouchEnabled(false);            //设置禁止触摸事件
        barChart.setDragEnabled(false);             //设置不拖动
        barChart.setScaleEnabled(false);             //设置不能放大缩小图表
        barChart.setPinchZoom(false);                //设置不捏合缩放

        barChart.setDrawBarShadow(false);           //设置关闭条形阴影
        barChart.setDrawValueAboveBar(true);        //设置在条形上打开值标签


        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);    // 不绘制 X轴
        xAxis.setDrawGridLines(false);    // 不绘制网格线
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The axis runs from -0.3 to BarNum - 0.5, e.g. 4 areas give -0.3 to 3.5, leaving room for
        // groups that start to the left of each index.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum((int)charDataSet.get("BarNum") - 0.5f);
        xAxis.setLabelCount((int)charDataSet.get("BarNum"));    //设置X轴标签数量


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);    // 不绘制 y 轴
        leftAxis.setDrawGridLines(false);    // 不绘制网格线
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawZeroLine(true);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        List<IBarDataSet> barDataSet = (List<IBarDataSet>) charDataSet.get("DataSet");
        BarData barData = new BarData(barDataSet);
        int entryCount = barData.getEntryCount();
        int dataSetCount = barData.getDataSetCount();
        // The chart and the label strip are both given the same per-series count, e.g. 12 bars in
        // 3 sets give 4.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(),barChart,entryCount/dataSetCount);
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(),xLableText,entryCount/dataSetCount);
        List<String> xLableArray = (List<String>) charDataSet.get("XLable");
        LayoutControl.controlTextShow(getActivity(),getActivity().getWindowManager(),xLableText,xLableArray);

        // If setData throws, the method returns before grouping, so the bars stay ungrouped and
        // unanimated.
        try {
            barChart.setData(barData);
        } catch (Exception e){
            return;
        }

        // Group width per x unit is sets × (barWidth + barSpace) + groupSpace: 3 × 0.25 + 0.25 =
        // 1.0 and 2 × 0.3 + 0.4 = 1.0, so each group spans exactly one index; groupBars needs the
        // data already set, so it follows setData.
        if (barDataSet.size() == 2){
            barData.setBarWidth(0.3f);                  //设置自定义条形宽度
            barChart.groupBars(-0.5f, 0.4f, 0f);   //设置组开始位置等
        } else if (barDataSet.size() == 3){
            barData.setBarWidth(0.25f);                  //设置自定义条形宽度
            barChart.groupBars(-0.4f, 0.25f, 0f);   //设置组开始位置等
        }

        // The legend is off, so the three series are told apart only by their colors.
        Legend mLegend = barChart.getLegend();
        mLegend.setEnabled(false);

        barChart.animateY(1000);
        barChart.invalidate();
    }

}
