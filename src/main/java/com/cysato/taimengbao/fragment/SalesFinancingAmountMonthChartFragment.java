/*
 * Shows one month's sales statistics in three views: a detail text, a line chart of two growth
 * rates and a bar chart of per-area amounts. netRequest turns the stored date string into year,
 * month and the month's first and last day, then requests the monthly statistics. Its success
 * callback parses the JSON once and hands the same entity to the text builder and both chart
 * builders. For the area name "HPL" it then chains a second request whose growth rates are
 * appended to the detail text. The search fields are set by setSearchCondition or reused by
 * onCreateView, and startDate/endDate written in netRequest are what the chained request sends.
 */
package com.cysato.taimengbao.fragment;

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

public class SalesFinancingAmountMonthChartFragment extends Fragment {
    private LineChart growthRateChart;
    private BarChart contractCountChart;
    private LinearLayout xLableArea;
    private TextView yearTitleTv;
    private TextView monthTitleTv;
    private TextView detailTv;
    /**
     * Static holder for the one instance handed out by getInstance, so search conditions set on it
     * stay with that object between calls.
     */
    private static SalesFinancingAmountMonthChartFragment salesFinancingAmountMonthChartFragment = null;

    private int salesSearchType;
    private String dateStr;
    private String userLevel;
    private String areaName;
    /**
     * Defaults sent by the HPL request until netRequest parses dateStr; "2016-02-15" would replace
     * them with 20160201 and 20160229.
     */
    String startDate = "20160101";
    String endDate = "20160131";

    /**
     * Creates the fragment on the first call; every later call returns that same object.
     */
    public static SalesFinancingAmountMonthChartFragment getInstance() {
        if (salesFinancingAmountMonthChartFragment == null) {
            salesFinancingAmountMonthChartFragment = new SalesFinancingAmountMonthChartFragment();
        }
        return salesFinancingAmountMonthChartFragment;
    }

    /**
     * Stores the conditions before requesting, so if netRequest returns early because no activity
     * is attached, the later call from onCreateView still uses them.
     */
    public void setSearchCondition(int type, String dateStr, String userLevel,
                                   String areaName) {
        this.salesSearchType = type;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;
        netRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_financing_amount_month_chart, container, false);
        growthRateChart = (LineChart) view
                .findViewById(R.id.growth_rate_chart);
        contractCountChart = (BarChart) view.findViewById(R.id.contract_count_chart);
        xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);
        yearTitleTv = (TextView) view.findViewById(R.id.sales_year_title_text);
        monthTitleTv = (TextView) view.findViewById(R.id.sales_month_title_text);
        detailTv = (TextView) view.findViewById(R.id.sales_detail_text);

        // Requests as soon as the views are bound, because the success callback writes into these
        // TextViews and charts.
        netRequest();

        return view;
    }

    void netRequest() {
        // Without an attached activity there is no context for the loading dialog or the callback,
        // so nothing is requested.
        if (getActivity() == null) return;

        // Fallback title and query values, kept when dateStr is null or not in yyyy-MM-dd form;
        // the exception is swallowed, and startDate and endDate then keep their previous values.
        String year = "2016";
        String month = "1";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            startDate = (new SimpleDateFormat("yyyyMM")).format(date) + "01";
            year = (new SimpleDateFormat("yyyy")).format(date);
            // "M" drops the leading zero, so "2016-03-05" gives "3", which getMonthEnd parses and
            // the title shows as "3月".
            month = (new SimpleDateFormat("M")).format(date);

            endDate = getMonthEnd(year, month);
        } catch (Exception e) {
        }
        yearTitleTv.setText(year);
        monthTitleTv.setText(month + "月");

        // The dialog started here is stopped in the callback's onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();

        RequestParams paramsMap = new RequestParams();
        paramsMap.add("type", salesSearchType);
        paramsMap.add("userLevel", userLevel);
        paramsMap.add("year", year);
        paramsMap.add("month", month);
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("http://api.example/sales/queryStatisticsByMonth")
                .params(paramsMap);
        builder.get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String response) {
                // The response can arrive after the fragment has been detached; then the views are
                // left alone.
                if (getActivity() == null)
                    return;
                QueryStatisticsByMonthEntity queryStatisticsByMonthEntity = null;
                try {
                    queryStatisticsByMonthEntity = new Gson().fromJson(response, QueryStatisticsByMonthEntity.class);
                } catch (Exception e) {
                    // A response that does not parse leaves the text and both charts as they were.
                    return;
                }

                // Each builder returns null for a null entity or grid; setText(null) blanks the
                // text, and both init methods skip a null argument.
                detailTv.setText(getDetailText(queryStatisticsByMonthEntity));
                initLineChart(growthRateChart, getMonthGrowthRateLineDataSets(queryStatisticsByMonthEntity));
                initBarChart(contractCountChart, xLableArea, getMonthApplyCountDataSets(queryStatisticsByMonthEntity));

                // Runs only after the detail text is set here, because the HPL callback appends to
                // whatever text the view holds at that moment.
                getHPLTbHbData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }
        });
    }

    private void getHPLTbHbData() {
        // The comparison is case-sensitive, and a null areaName also skips the request.
        if (!"HPL".equals(areaName)) return;

        RequestParams paramsMap = new RequestParams();
        paramsMap.add("type", salesSearchType);
        paramsMap.add("userLevel", userLevel);
        paramsMap.add("startDate", startDate);
        paramsMap.add("endDate", endDate);
        // Unlike the first request, this one is bounded by the startDate and endDate computed in
        // netRequest.
        paramsMap.add("userId", "hpl");
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("http://api.example/sales/queryStatisticsByDate")
                .params(paramsMap);
        builder.get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String response) {
                QueryStatisticsByMonthEntity queryStatisticsByMonthEntity = null;
                try {
                    queryStatisticsByMonthEntity = new Gson().fromJson(response, QueryStatisticsByMonthEntity.class);
                } catch (Exception e) {
                    return;
                }

                // Appends rather than replaces, so the suffix follows the monthly total written by
                // the first request.
                detailTv.setText(detailTv.getText() + getHPLDetailText(queryStatisticsByMonthEntity));
            }
        });
    }

    /**
     * Example: year "2016", month "2" sets the calendar to 1 February 2016 (the month argument is
     * zero-based, hence the minus one); the actual maximum is 29, giving "20160229". Only the date
     * is formatted, so the current time of day kept by the calendar has no effect.
     */
    private String getMonthEnd(String year, String month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(cal.getTime());
    }

    /**
     * Builds, for example, area + "2016年" + "3月总计" + "融资额19.96万元". The area is added only when the
     * grid has rows, and each date part is dropped on its own if dateStr does not parse.
     */
    private String getDetailText(QueryStatisticsByMonthEntity entity) {
        if (entity == null || entity.getTableGrid() == null) return null;

        String detailStr = "";
        //入参地区
        if (entity.getTableGrid().size() > 0) {
            detailStr += areaName;
        }
        //入参日期
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            detailStr += (new SimpleDateFormat("yyyy")).format(date) + "年";
        } catch (Exception e) {
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            detailStr += (new SimpleDateFormat("M")).format(date) + "月总计";
        } catch (Exception e) {
        }
        // Sums realCount over all rows, skipping empty strings: rows "12.5" and "7.456" total
        // 19.956, which the "0.00" pattern prints as "19.96".
        float totalMoney = 0;
        for (int idx = 0; idx < entity.getTableGrid().size(); idx++) {
            if (!"".equals(entity.getTableGrid().get(idx).getRealCount())) {
                totalMoney += Float.parseFloat(entity.getTableGrid().get(idx).getRealCount());
            }
        }
        //融资额
        detailStr += "融资额" + (new DecimalFormat("0.00")).format(totalMoney) + "万元";

        return detailStr;
    }

    /**
     * Inserts the hbzcl and tbzcl strings as returned, e.g. "，环比增长5.2%，同比增长-1.0%"; an empty string
     * is returned so the concatenation in the callback adds nothing.
     */
    private String getHPLDetailText(QueryStatisticsByMonthEntity entity) {
        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0) return "";
        // Reads only the first row; an empty grid adds nothing.
        return "，环比增长" + entity.getTableGrid().get(0).getHbzcl()
                + "%，同比增长" + entity.getTableGrid().get(0).getTbzcl() + "%";
    }

    // 业务量与同环比 环环比， 同同比
    private List<ILineDataSet> getMonthGrowthRateLineDataSets(QueryStatisticsByMonthEntity entity) {
        // A null return tells initLineChart to skip drawing.
        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0) {
            return null;
        }

        ArrayList<Entry> entriesHuan = new ArrayList<Entry>();
        ArrayList<Entry> entriesTong = new ArrayList<Entry>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            // An empty rate string is drawn as 0; row i becomes x position i in both series.
            float huanValue = "".equals(entity.getTableGrid().get(i).getHbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getHbzcl());
            float tongValue = "".equals(entity.getTableGrid().get(i).getTbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getTbzcl());
            Entry entryHuan = new Entry(i, huanValue);
            Entry entryTong = new Entry(i, tongValue);

            // For each row, the series with the lower value gets setVy(50) and the higher one is
            // left unchanged; ties go to the huan entry. For example, huan 8 and tong 3 call setVy
            // on the tong entry.
            if (huanValue > tongValue) {
                entryTong.setVy(50);
            } else {
                entryHuan.setVy(50);
            }
            entriesHuan.add(entryHuan);
            entriesTong.add(entryTong);
        }
        // 环比增长量
        LineDataSet dataSetHuan = new LineDataSet(entriesHuan, "环比增长率");
        dataSetHuan.setDrawFilled(false);
        dataSetHuan.setDrawCircles(true);
        dataSetHuan
                .setCircleColor(getResources().getColor(R.color.linechart_color_blue));
        dataSetHuan.setLineWidth(1.5f);
        dataSetHuan.setCircleSize(3f);
        dataSetHuan.setColor(getResources().getColor(R.color.linechart_color_blue));
        dataSetHuan.setDrawValues(true);
        dataSetHuan
                .setValueTextColor(getResources().getColor(R.color.linechart_color_blue));
        dataSetHuan.setValueTextSize(10f);
        // The "###,###,##0" pattern rounds the shown rate to a whole number before
        // PercentFormatter adds the percent sign.
        dataSetHuan.setValueFormatter(new PercentFormatter(new DecimalFormat(
                "###,###,##0")));

        // 同比增长量
        LineDataSet dataSetTong = new LineDataSet(entriesTong, "同比增长率");
        dataSetTong.setDrawFilled(false);
        dataSetTong.setDrawCircles(true);
        dataSetTong.setCircleColor(getResources()
                .getColor(R.color.linechart_color_red));
        dataSetTong.setLineWidth(1.5f);
        dataSetTong.setCircleSize(3f);
        dataSetTong.setColor(getResources().getColor(R.color.linechart_color_red));
        dataSetTong.setDrawValues(true);
        dataSetTong
                .setValueTextColor(getResources().getColor(R.color.linechart_color_red));
        dataSetTong.setValueTextSize(10f);
        dataSetTong.setValueFormatter(new PercentFormatter(new DecimalFormat(
                "###,###,##0")));

        // Exactly two sets, blue then red; initLineChart divides the total entry count by this set
        // count to get the points per series.
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSetHuan);
        dataSets.add(dataSetTong);

        return dataSets;
    }

    // 月申请量
    private HashMap<String, Object> getMonthApplyCountDataSets(QueryStatisticsByMonthEntity entity) {
        // The returned map's keys "DataSet", "BarNum" and "XLable" are read back by initBarChart
        // with unchecked casts, so the key names and value types must match there.
        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0) {
            return null;
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            // Label i is the area of row i, lining up with the bar entry at x = i built below.
            xVals.add(entity.getTableGrid().get(i).getArea());
        }

        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            float value = "".equals(entity.getTableGrid().get(i).getRealCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getRealCount());
            BarEntry entry = new BarEntry(i, value);
            yVals.add(entry);
        }
        BarDataSet dataSetApply = new BarDataSet(yVals, "申请量");
        dataSetApply.setColor(this.getResources().getColor(
                R.color.barchart_color_orange));
        dataSetApply.setDrawValues(true);
        dataSetApply.setVisible(true);
        dataSetApply.setValueTextColor(this.getResources().getColor(
                R.color.barchart_color_orange));
        dataSetApply.setValueTextSize(9f);
        // Shows each bar's value with two decimal places.
        dataSetApply.setValueFormatter(new DefaultValueFormatter(2));

        List<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(dataSetApply);

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("DataSet", dataSets);
        // Row count, used by initBarChart to set the x-axis range and label count.
        result.put("BarNum", entity.getTableGrid().size());
        result.put("XLable", xVals);

        return result;
    }

    // 初始化线型图
    private void initLineChart(LineChart lineChart, List<ILineDataSet> lineDataSets) {
        if (lineDataSets == null) return;

        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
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

        LineData lineData = new LineData(lineDataSets);
        int totalCount = lineData.getEntryCount();
        int lineCount = lineData.getDataSetCount();
        // Points per series: two series of 6 points give 12 / 2 = 6, and that count is passed to
        // LayoutControl for the chart width.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), lineChart, totalCount / lineCount);

        lineChart.setData(lineData);

        // 图例隐藏
        Legend legend = lineChart.getLegend();
        // The legend is hidden; the series are told apart only by their blue and red colours.
        legend.setEnabled(false);

        lineChart.animateX(1000);
        lineChart.animateY(1000);
        lineChart.animateXY(1000, 1000);

        lineChart.setScaleMinima(0.5f, 1f);
        lineChart.invalidate();
    }

    // 初始化柱状图
    private void initBarChart(BarChart barChart, LinearLayout xLableLL, HashMap<String, Object> barDataSets) {
        // A null map (no rows) leaves the bar chart untouched.
        if (barDataSets == null) return;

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
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar centers sit at 0 to n - 1, and 0.3 is added on each side; 5 bars give an axis from
        // -0.3 to 4.3, wide enough for bars 0.5 units wide (±0.25).
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum((Integer) barDataSets.get("BarNum") - 1 + 0.3f);
        xAxis.setLabelCount((Integer) barDataSets.get("BarNum"));
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawZeroLine(true);
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);

        List<IBarDataSet> dataSets = (List<IBarDataSet>) barDataSets.get("DataSet");
        BarData barData = new BarData(dataSets);
        int barCount = barData.getEntryCount();
        int barAreaCount = barData.getDataSetCount();
        // Bars per data set, here the row count since only one set is built.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), barChart, barCount / barAreaCount);

        // The label strip gets the same count as the chart, so its labels can line up under the
        // bars.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLableLL, barCount / barAreaCount);

        List<String> xLabelList = (List<String>) barDataSets.get("XLable");
        // Area names come from the "XLable" key, in row order.
        LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLableLL, xLabelList);

        // Half of the one-unit spacing between bar centers.
        float barWidth = 1f / 2f;
        barData.setBarWidth(barWidth);
        // If setData throws, the legend, animation and redraw steps are skipped.
        try {
            barChart.setData(barData);
        } catch (Exception e) {
            return;
        }

        // getMonthApplyCountDataSets builds a single set, so groupBars does not run for its data.
        if (dataSets.size() > 1) {
            barChart.groupBars(-0.5f, 0.4f, 0f);
        }

        // 图例隐藏
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // Only the vertical axis is animated, so the bars grow from the zero line.
        barChart.animateY(1000);
        barChart.invalidate();


    }

}
