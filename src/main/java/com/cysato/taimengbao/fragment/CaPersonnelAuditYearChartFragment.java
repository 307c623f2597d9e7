/*
 * Builds a yearly statistics screen. It fetches one year of figures for the chosen query type and
 * user level, then fills a summary line, two pass-rate line charts and two count bar charts. Query
 * conditions arrive through setSearchCondition, which stores them in fields and reloads;
 * onCreateView binds the views and loads too. getNetData shows a loading dialog and sends a GET
 * request. On success it parses the JSON into QueryStatisticsByYearEntity and passes it to builder
 * methods that read lineGrid, labelled as consecutive months, or tableGrid, labelled by area. A
 * builder returns null when its list is missing or empty, and the chart initializer then leaves
 * that chart untouched.
 */
package com.cysato.taimengbao.fragment;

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
import com.cysato.taimengbao.entity.QueryStatisticsByYearEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/*
 * 审核统计
 * 年统计图表
 * */
public class CaPersonnelAuditYearChartFragment extends Fragment {
    /**
     * Single shared instance handed out by getInstance; it is created lazily on first request and
     * then reused, so its fields keep the last search condition between uses.
     */
    private static CaPersonnelAuditYearChartFragment caPersonnelAuditYearChartFragment = null;
    private LineChart yearPassRateChart;
    private LineChart areaPassRateChart;
    private BarChart yearApplyCountChart;
    private BarChart areaApplyCountChart;
    private TextView yearDetailTv;
    private TextView yearTitleTv;
    /**
     * Row of text labels drawn under the monthly bar chart, because the chart's own x-axis labels
     * are switched off; LayoutControl sizes it and fills its text.
     */
    private LinearLayout xLableMonth;
    /**
     * Same as xLableMonth, but for the per-area bar chart, with one label per tableGrid area.
     */
    private LinearLayout xLableArea;
    private TextView legendTv1;
    private TextView legendTv2;
    //标识提交查询数据的类型,2:申请量，3：审核量，4：合同量，5：融资量
    private int salesSearchType;
    /**
     * Expected in yyyy-MM-dd form; only its year part is used, both for the request and for the
     * summary text.
     */
    private String dateStr;
    /**
     * Passed to the server unchanged as the userLevel request parameter.
     */
    private String userLevel;
    /**
     * Used only as the opening of the summary line, and only when tableGrid has at least one row.
     */
    private String areaName;

    //接收activity传来的查询条件，刷新Fragment界面
    public void setSearchCondition(int type, String dateStr, String userLevel, String areaName) {
        // All four fields must be set before getNetData runs, because the request and the later
        // summary text both read them.
        this.salesSearchType = type;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;
        getNetData();
    }

    /**
     * Not synchronized, so it relies on being called from the main thread; a second call returns
     * the same object, not a fresh fragment.
     */
    public static CaPersonnelAuditYearChartFragment getInstance() {
        if (caPersonnelAuditYearChartFragment == null) {
            caPersonnelAuditYearChartFragment = new CaPersonnelAuditYearChartFragment();
        }
        return caPersonnelAuditYearChartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields must be bound here before any getNetData call can touch them, since
        // getNetData writes to the title and legend TextViews directly.
        View rootView = inflater.inflate(R.layout.fragment_sales_apply_statistics_year_chart, container, false);
        yearPassRateChart = (LineChart) rootView.findViewById(R.id.year_pass_rate_chart);
        areaPassRateChart = (LineChart) rootView.findViewById(R.id.area_pass_rate_chart);
        yearApplyCountChart = (BarChart) rootView.findViewById(R.id.year_apply_count_chart);
        areaApplyCountChart = (BarChart) rootView.findViewById(R.id.area_apply_count_chart);
        xLableMonth = (LinearLayout) rootView.findViewById(R.id.chart_xlable_month_text);
        xLableArea = (LinearLayout) rootView.findViewById(R.id.chart_xlable_area_text);
        yearTitleTv = (TextView) rootView.findViewById(R.id.sales_year_title_text);
        yearDetailTv = (TextView) rootView.findViewById(R.id.sales_year_text);
        legendTv1 = (TextView) rootView.findViewById(R.id.chart_legend1_tv);
        legendTv2 = (TextView) rootView.findViewById(R.id.chart_legend2_tv);
        // Loads with whatever search condition is already stored. If none has been set yet,
        // salesSearchType is 0 and dateStr is null, so the year falls back to the default below.
        getNetData();
        return rootView;
    }


    //请求服务器数据
    void getNetData() {

        // Skips the load when the fragment is not attached, since the loading dialog and the
        // request callback both need the Activity.
        if (getActivity() == null) {
            return;
        }
        // Fallback year used when dateStr is null or not in yyyy-MM-dd form; the parse exception
        // is swallowed so the request still goes out.
        String yearStr="2016";
        try {
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
            // Example: dateStr "2017-05-12" parses and is reformatted with the "yyyy" pattern to
            // "2017".
            Date dt = dff.parse(dateStr);
            dff = new SimpleDateFormat("yyyy");
            yearStr = dff.format(dt);
        }catch (Exception e){
        }

        yearTitleTv.setText(yearStr);
        // Only types 2 and 3 relabel the legends; any other type keeps whatever text the legends
        // already show.
        if (salesSearchType == 2) {
            legendTv1.setText("申请量(个)");
            legendTv2.setText("申请量(个)");
        } else if (salesSearchType == 3) {
            legendTv1.setText("审核量(个)");
            legendTv2.setText("审核量(个)");
        }
        // The dialog is stopped in onFinish, which runs after the response is handled.
        LoadingUtils.init(getActivity()).startLoadingDialog();

        RequestParams params = new RequestParams();
        params.add("type", salesSearchType);
        params.add("userLevel", userLevel);
        params.add("year", yearStr);

        new OkHttpRequest.Builder().url("http://api.example/sales/queryStatisticsByYear")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The response can arrive after the fragment is detached, so it is dropped
                        // then, before any view or resource is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        // If the body is malformed, Gson throws and the method returns with the
                        // charts unchanged. If Gson returns null, as it does for an empty body,
                        // every builder below returns null or "" and no chart is redrawn.
                        QueryStatisticsByYearEntity queryStatisticsByYearEntity=null;
                       try {
                          Gson gson = new Gson();
                           queryStatisticsByYearEntity = gson.fromJson(response, QueryStatisticsByYearEntity.class);
                       }catch (Exception e){
                           return;
                       }
                        // Each line chart and bar chart pairs one data builder with one
                        // initializer. Per-month data comes from lineGrid and per-area data from
                        // tableGrid.
                        yearDetailTv.setText(getDetailText(queryStatisticsByYearEntity));
                        initLineChart(yearPassRateChart, getYearPassRateLineDataSets(queryStatisticsByYearEntity));
                        initLineChart(areaPassRateChart, getAreaPassRateLineDataSets(queryStatisticsByYearEntity));
                        initBarChart(yearApplyCountChart, xLableMonth, getYearApplyCountDataSets(queryStatisticsByYearEntity));
                        initBarChart(areaApplyCountChart, xLableArea, getAreaApplyCountDataSets(queryStatisticsByYearEntity));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs whether or not onSuccess drew anything, so the loading dialog never
                        // stays up after a reply.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    //获得详细信息的文字
    private String getDetailText(QueryStatisticsByYearEntity bean) {
        // A null entity or a null tableGrid gives an empty summary. An empty tableGrid still gives
        // the year and total text, but without the area name.
        if (bean == null || bean.getTableGrid() == null) {
            return "";
        }
        String detailText = "";
        if (bean.getTableGrid().size() > 0) {
            detailText = detailText+ areaName;
        }
        try {
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = dff.parse(dateStr);
            dff = new SimpleDateFormat("yyyy");
            String yearStr = dff.format(dt);
            // Example: areaName "East" and dateStr "2017-05-12" give "East2017年总计" so far. On a
            // parse failure the year part is left out.
            detailText = detailText+ yearStr+"年总计";
        }catch (Exception e){
        }

        // total sums planCount across tableGrid. Empty strings are skipped, but any other
        // non-numeric value makes parseFloat throw out of this method.
        float total = 0;
        for (int i = 0; i < bean.getTableGrid().size(); i++) {
            if (!"".equals(bean.getTableGrid().get(i).getPlanCount())) {
                total += Float.parseFloat(bean.getTableGrid().get(i).getPlanCount());
            }
        }
        // Type 2 has no case here, so its summary stops after the year text.
        switch (salesSearchType) {
            case 3:
                //审核量
                int auditCount = 0;
                // realCount is parsed as an int, so a decimal value such as "3.5" throws
                // NumberFormatException, while planCount above accepts decimals.
                for (int i = 0; i < bean.getTableGrid().size(); i++) {
                    if (!"".equals(bean.getTableGrid().get(i).getRealCount())) {
                        auditCount += Integer.parseInt(bean.getTableGrid().get(i).getRealCount());
                    }
                }
                float auditPercent = 0.0f;
                // Guards the division. With no planned count, the rate stays at 0.00 and is not
                // computed as NaN or Infinity.
                if (total != 0) {
                    // Example: planCounts 40 and 60 give total 100, and realCounts 30 and 45 give
                    // 75, so the rate is 75 * 100 / 100 = 75.00.
                    auditPercent = (float) auditCount * 100 / total;
                }
                detailText = detailText+ "审核量" + new DecimalFormat("0").format(total) + "个，通过率" + new DecimalFormat("0.00").format(auditPercent) + "%";
                break;
            case 4:
                //合同量
                detailText = detailText+ "合同量" + new DecimalFormat("0").format(total) + "个";
                break;
            case 5:
                //融资量
                detailText = detailText+ "融资额" + new DecimalFormat("0").format(total) + "万元";
                break;
        }
        return detailText;

    }

    //获得年通过率数据
    private List<ILineDataSet> getYearPassRateLineDataSets(QueryStatisticsByYearEntity bean) {
        // Returning null tells initLineChart to skip this chart entirely.
        if (bean == null || bean.getLineGrid() == null || bean.getLineGrid().size() == 0) {
            return null;
        }
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < bean.getLineGrid().size(); i++) {
            float val = 0;
            if (!"".equals(bean.getLineGrid().get(i).getArrivalRate())) {
                // The rate is plotted as given, so "85" becomes y = 85. Empty strings plot as 0,
                // and the x value is the row index 0, 1, 2, …
                val = Float.parseFloat(bean.getLineGrid().get(i).getArrivalRate());
            }
            yVals.add(new Entry(i, val));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "年通过率");
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(3f);
        lineDataSet.setColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setValueTextSize(10f);
        // PercentFormatter prints the value without scaling, using this whole-number pattern
        // followed by a percent sign. For example, 85.4 prints as 85 with a percent sign.
        lineDataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        List<ILineDataSet> dataSets = new ArrayList<>();
        // add the datasets
        dataSets.add(lineDataSet);
        return dataSets;
    }

    //获得区域通过率数据
    private List<ILineDataSet> getAreaPassRateLineDataSets(QueryStatisticsByYearEntity bean) {

        // Same shape as the yearly rate builder, but one point per tableGrid row (area) instead of
        // per lineGrid row.
        if (bean == null || bean.getTableGrid() == null || bean.getTableGrid().size() == 0) {
            return null;
        }
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < bean.getTableGrid().size(); i++) {
            float val = 0;
            if (!"".equals(bean.getTableGrid().get(i).getArrivalRate())) {
                val = Float.parseFloat(bean.getTableGrid().get(i).getArrivalRate());
            }
            yVals.add(new Entry(i, val));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "区域通过率");
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(3f);
        lineDataSet.setColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        lineDataSet.setValueTextSize(10f);

        lineDataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        List<ILineDataSet> dataSets = new ArrayList<>();
        // add the datasets
        dataSets.add(lineDataSet);
        return dataSets;
    }

    //获得年申请量数据
    private HashMap<String, Object> getYearApplyCountDataSets(QueryStatisticsByYearEntity bean) {

        // Returns a map rather than a data object because initBarChart also needs the bar count
        // and the x-label texts. It reads the keys "DataSet", "BarNum" and "XLable".
        if (bean == null || bean.getLineGrid() == null || bean.getLineGrid().size() == 0) {
            return null;
        }
        List<String> xVals = new ArrayList<>();
        List<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < bean.getLineGrid().size(); i++) {
            float val = 0;
            if (!"".equals(bean.getLineGrid().get(i).getPlanCount())) {
                val = Float.parseFloat(bean.getLineGrid().get(i).getPlanCount());
            }
            yVals.add(new BarEntry(i, val));
            // Labels come from the row index, not from the data: row 0 is "1月", row 11 is "12月",
            // and a thirteenth row would be labelled "13月".
            xVals.add((i + 1) + "月");
        }

        BarDataSet set = new BarDataSet(yVals, "区域申请数量");
        set.setColor(getResources().getColor(R.color.barchart_color_orange));
        set.setDrawValues(true);
        set.setVisible(true);
        set.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        set.setValueTextSize(9f);
        // Zero decimal places, so a value of 12.0 is printed above its bar as "12".
        set.setValueFormatter(new DefaultValueFormatter(0));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // This BarData and its bar width are not what the chart shows. initBarChart builds its own
        // BarData from the "DataSet" list and sets a bar width of 0.5.
        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10f);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("DataSet", dataSets);
        // BarNum equals the number of entries and drives the x-axis range in initBarChart.
        resultMap.put("BarNum", bean.getLineGrid().size());
        resultMap.put("XLable", xVals);
        return resultMap;
    }

    //获得区域申请量数据
    private HashMap<String, Object> getAreaApplyCountDataSets(QueryStatisticsByYearEntity bean) {
        if (bean == null || bean.getTableGrid() == null || bean.getTableGrid().size() == 0) {
            return null;
        }
        List<String> xVals = new ArrayList<>();
        for (int i = 0; i < bean.getTableGrid().size(); i++) {
            // Area names become the bar labels in list order, so label i lines up with bar i built
            // in the next loop.
            xVals.add(bean.getTableGrid().get(i).getArea());
        }
        List<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < bean.getTableGrid().size(); i++) {
            float val = 0;
            if (!"".equals(bean.getTableGrid().get(i).getPlanCount())) {
                val = Float.parseFloat(bean.getTableGrid().get(i).getPlanCount());
            }
            yVals.add(new BarEntry(i, val));
        }

        BarDataSet set = new BarDataSet(yVals, "区域申请数量");
        set.setColor(getResources().getColor(R.color.barchart_color_orange));
        set.setDrawValues(true);
        set.setVisible(true);
        set.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        set.setValueTextSize(9f);
        set.setValueFormatter(new DefaultValueFormatter(0));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10f);
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("DataSet", dataSets);
        resultMap.put("BarNum", bean.getTableGrid().size());
        resultMap.put("XLable", xVals);
        return resultMap;
    }

    /**
     * Does nothing for a null list, so a chart with no data keeps its previous content rather than
     * being cleared.
     */
    private void initLineChart(LineChart mChart, List<ILineDataSet> dataSets) {

        if (dataSets == null) {
            return;
        }

        //是否绘制背景,false
        mChart.setDrawGridBackground(false);
        //是否绘制灰色坐标中的边框线，false
        mChart.setDrawBorders(false);
        mChart.setDescription("");
        mChart.setAlpha(0.8f);
        mChart.setBorderColor(Color.rgb(0, 0, 255));
        mChart.setBorderWidth(10);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);// 是否可以拖拽
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.setPinchZoom(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis leftY = mChart.getAxisLeft();
        leftY.setDrawLabels(false);
        leftY.setDrawAxisLine(false);// 绘制轴线
        leftY.setDrawGridLines(false);// 绘制网格线

        YAxis rightY = mChart.getAxisRight();
        rightY.setDrawLabels(false);
        rightY.setDrawAxisLine(false);
        rightY.setDrawGridLines(false);
        LineData mLineData = new LineData(dataSets);
        int entryCount = mLineData.getEntryCount();
        int dataSetCount = mLineData.getDataSetCount();
        // Points per data set. With one set of 12 entries this is 12, and LayoutControl scales the
        // chart width from it. The builders always supply exactly one set, so the divisor is never
        // zero.
        int numCount = entryCount / dataSetCount;
        // 按数据点个数设置表格宽度
        WindowManager w = getActivity().getWindowManager();
        LayoutControl.controlLayoutWidth(w, mChart, numCount);
        mChart.setData(mLineData);
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);

        mChart.animateX(1000);
        mChart.animateY(1000);
        mChart.animateXY(1000, 1000);
        // Touch, drag and scaling are all disabled above, so this minimum scale only affects the
        // initial viewport.
        mChart.setScaleMinima(0.5f, 1f);


        mChart.invalidate();
    }

    private void initBarChart(BarChart mBarChart, LinearLayout xLableLayout, HashMap<String, Object> resultMap) {
        // A null map means the builder found no rows, and the bar chart and its label row are left
        // unchanged.
        if (resultMap == null) {
            return;
        }
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setNoDataTextDescription("no data to display");
        mBarChart.setDescription("");
        mBarChart.setTouchEnabled(false); // 设置是否可以触摸
        mBarChart.setDragEnabled(false);// 是否可以拖拽
        mBarChart.setScaleEnabled(false);// 是否可以缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        //x轴
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        float lineXMin = -0.3f;
        xAxis.setAxisMinimum(lineXMin);
        // Pads the axis by 0.3 on both sides of the bar centers. Example: BarNum 12 gives lineXMax
        // = 12 + 0.3 = 12.3, so the axis runs from -0.3 to 11.3 around bars at x = 0…11.
        float lineXMax = ((int) resultMap.get("BarNum")) - lineXMin;
        xAxis.setAxisMaximum(lineXMax - 1);
        // Axis labels are hidden above, and the visible month or area labels come from
        // xLableLayout instead.
        xAxis.setLabelCount((int) resultMap.get("BarNum"));
        xAxis.setLabelRotationAngle(90);

        //y左轴
        YAxis leftY = mBarChart.getAxisLeft();
        leftY.setDrawLabels(false);
        leftY.setDrawAxisLine(false);
        leftY.setDrawGridLines(false);
        leftY.setDrawZeroLine(true);

        //y右轴
        YAxis rightY = mBarChart.getAxisRight();
        rightY.setDrawLabels(false);
        rightY.setDrawAxisLine(false); // 绘制轴线
        rightY.setDrawGridLines(false);// 绘制网格线


        // The cast relies on both builders storing an ArrayList under "DataSet" and under
        // "XLable".
        List<IBarDataSet> dataSets = (ArrayList<IBarDataSet>) resultMap.get("DataSet");
        BarData mBarData = new BarData(dataSets);
        int entryCount = mBarData.getEntryCount();
        int dataSetCount = mBarData.getDataSetCount();
        int numCount = entryCount / dataSetCount;
        // 按柱子个数设置表格宽度
        WindowManager w = getActivity().getWindowManager();
        // The chart and its label row get the same width from the same count, so each text label
        // sits under its bar.
        LayoutControl.controlLayoutWidth(w, mBarChart, numCount);
        //设置x轴标签视图的宽度和文字
        LayoutControl.controlLayoutWidth(w, xLableLayout, numCount);
        ArrayList<String> xLableTextList = (ArrayList<String>) resultMap.get("XLable");
        LayoutControl.controlTextShow(getActivity(), w, xLableLayout, xLableTextList);

        float barWidth = 0.5f;
        // A width of 0.5 is in x-axis units, so each bar fills half the 1.0 gap between
        // neighbouring entries.
        mBarData.setBarWidth(barWidth);
        try {
            // If setData throws, the method returns before the legend is hidden and the chart is
            // animated or redrawn.
            mBarChart.setData(mBarData);
        } catch (Exception e) {
            return;
        }

        // Grouping applies only to several side-by-side sets; the maps built here hold one set, so
        // this is skipped.
        if (dataSets.size() > 1) {
            mBarChart.groupBars(-0.5f, 0.4f, 0f);
        }

        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
        mBarChart.animateY(1000);
        mBarChart.invalidate();
    }
}
