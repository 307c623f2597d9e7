/*
 * Shows one month's sales-application statistics for a search condition. A request keyed by type,
 * user level, year and month returns a per-area table, which fills a summary line and three charts
 * that share synced dragging. netRequest parses dateStr to get the year and month, and also
 * derives startDate and endDate as the yyyyMMdd bounds of that month. After the first response is
 * drawn, getHPLTbHbData sends a second date-range request, but only when areaName is "HPL", and
 * appends its growth figures to the same summary text. Each chart builder, and getXLables, returns
 * null for a missing or empty table.
 */
package com.cysato.taimengbao.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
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
import com.cysato.taimengbao.chart.ChartUtils;
import com.cysato.taimengbao.entity.QueryStatisticsByMonthEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_apply_statistics_month_chart)
public class SalesApplyStatisticsMonthChartFragment extends Fragment {

    @ViewById
    LineChart growthRateChart;

    @ViewById
    LineChart passRateChart;

    @ViewById
    BarChart contractCountChart;

    @ViewById
    TextView yearTitleTv;

    @ViewById
    TextView monthTitleTv;

    @ViewById
    TextView detailTv;

    /**
     * The search condition is set through setSearchCondition and read by netRequest,
     * getHPLTbHbData and getDetailText.
     */
    private int salesSearchType;
    private String dateStr, userLevel, areaName;
    
    /**
     * These are the month bounds in yyyyMMdd form, and only getHPLTbHbData sends them. netRequest
     * rewrites them from dateStr, and they keep their last values when dateStr cannot be parsed.
     */
    String startDate = "20160101";
    String endDate = "20160131";

    /**
     * Stores the condition and refetches right away. The request is skipped when the fragment has
     * no activity.
     */
    public void setSearchCondition(int salesSearchType, String dateStr, String userLevel, String areaName) {
        this.salesSearchType = salesSearchType;
        this.dateStr = dateStr;
        this.userLevel = userLevel;
        this.areaName = areaName;
        netRequest();
    }

    /**
     * Runs once the views are bound, so a condition set before then is fetched here.
     */
    @AfterViews
    void init() {

        netRequest();
    }

    void netRequest() {

        // Returns before touching any view or starting a request when the fragment is not
        // attached.
        if (getActivity() == null)
            return;

        String year;
        String month;
        // Example: dateStr "2016-03-15" gives startDate "20160301", year "2016" and month "3",
        // since pattern M has no leading zero. On null or another format the parse throws, the
        // titles fall back to 2016 and 1, and startDate keeps its previous value.
        try{
            Date date=new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            startDate =new SimpleDateFormat("yyyyMM").format(date)+"01";
            year = new SimpleDateFormat("yyyy").format(date);
            month = new SimpleDateFormat("M").format(date);
        } catch (Exception e) {
            year = "2016";
            month = "1";
        }
        // Parses again to derive endDate, so "2016-03-15" gives "20160331" through getMonthEnd. A
        // failed parse leaves endDate unchanged.
        try{
            Date date=new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            year = new SimpleDateFormat("yyyy").format(date);
            month = new SimpleDateFormat("M").format(date);
            endDate = getMonthEnd(year, month);
        } catch (Exception e) {
        }

        yearTitleTv.setText(year);
        monthTitleTv.setText(month+ "月");

        // The dialog opened here is closed in onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        RequestParams params = new RequestParams();
        params.add("type", salesSearchType);
        params.add("userLevel", userLevel);
        params.add("year", year);
        params.add("month", month);
        new OkHttpRequest.Builder().url("http://app-server.example/sales/queryStatisticsByMonth").params(params).get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(okhttp3.Call call, String response) {
                // The response can arrive after the fragment is detached, and in that case nothing
                // is drawn.
                if (getActivity() == null)
                    return;

                QueryStatisticsByMonthEntity entity;
                // Unparseable JSON ends the callback without drawing, so the previous text and
                // charts stay in place.
                try {
                    Gson gson = new Gson();
                    entity = gson.fromJson(response, QueryStatisticsByMonthEntity.class);
                } catch (Exception e) {
                    return;
                }

                detailTv.setText(getDetailText(entity));

                ChartUtils.setChartSyncDrag(growthRateChart, passRateChart, contractCountChart);

                // All three builders and getXLables index the table rows by position, so x value i
                // in every chart is the area at row i.
                ChartUtils.initLineChart(growthRateChart, getMonthGrowthRateLineDataSets(entity));
                ChartUtils.initLineChart(passRateChart, getMonthPassRateLineDataSets(entity));
                ChartUtils.initBarChart(contractCountChart, getMonthApplyCountDataSets(entity), getXLables(entity), true);

                // Chained here, after the setText above, because the second response appends to
                // detailTv. If it were issued earlier, that setText would overwrite the appended
                // figures.
                getHPLTbHbData();
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request.
                super.onFinish();
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }
        });
    }

    /**
     * Sends the startDate..endDate range with a fixed userId only when areaName equals "HPL".
     * Putting the literal first keeps a null areaName from throwing.
     */
    private void getHPLTbHbData() {

        if("HPL".equals(areaName)) {
            RequestParams params = new RequestParams();
            params.add("type", salesSearchType);
            params.add("userLevel", userLevel);
            params.add("startDate", startDate);
            params.add("endDate", endDate);
            params.add("userId", "hpl");
            new OkHttpRequest.Builder().url("http://app-server.example/sales/queryStatisticsByDate").params(params)
                    .get(new BaseNetCallBack(getActivity()) {
                        @Override
                        public void onSuccess(okhttp3.Call call, String response) {
                            if (getActivity() == null)
                                return;

                            QueryStatisticsByMonthEntity entity;
                            try {
                                Gson gson = new Gson();
                                entity = gson.fromJson(response, QueryStatisticsByMonthEntity.class);
                            } catch (Exception e) {
                                return;
                            }

                            // Appends to whatever detailTv holds when this response arrives.
                            detailTv.setText(detailTv.getText() + getHPLDetailText(entity));
                        }
                    });
        }
    }

    /**
     * Calendar months are zero-based, hence m-1. The day is then set to the month's actual
     * maximum, so ("2016","2") gives "20160229" and ("2015","2") gives "20150228". Non-numeric
     * input throws, and netRequest's catch absorbs it.
     */
    private String getMonthEnd(String y, String m) {
        Calendar time=Calendar.getInstance();
        time.set(Integer.parseInt(y), Integer.parseInt(m)-1, 1);
        time.set(Calendar.DATE,time.getActualMaximum(Calendar.DATE));
        return new SimpleDateFormat("yyyyMMdd").format(time.getTime());
    }

    /**
     * Builds the summary line: the area name (only when the table has rows), the year with 年, the
     * month with 月总计, then total applications, total passed and pass rate. Returns "" for a null
     * entity or table.
     */
    private String getDetailText(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null)
            return "";

        String title = "";
        if (entity.getTableGrid().size() > 0)
        {
            title += areaName;
        }
        try{
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            title += new SimpleDateFormat("yyyy").format(date)+"年";
        }catch (Exception e) {
        }
        try{
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            title += new SimpleDateFormat("M").format(date)+"月总计";
        }catch (Exception e) {
        }

        // Blank plan and passed counts are skipped. Plan counts are parsed as floats, passed
        // counts as ints.
        float planCountTotal = 0;

        for (int i = 0; i < entity.getTableGrid().size(); i++) {

            if (!"".equals(entity.getTableGrid().get(i).getPlanCount())) {
                planCountTotal += Float.parseFloat(entity.getTableGrid().get(i).getPlanCount());
            }

        }
        int realCountTotal = 0;

        for (int i = 0; i < entity.getTableGrid().size(); i++) {

            if (!"".equals(entity.getTableGrid().get(i).getRealCount())) {
                realCountTotal += Integer.parseInt(entity.getTableGrid().get(i).getRealCount());
            }

        }
        // Example: plan counts "120" and "80" with passed counts "90" and "60" give 200, 150 and a
        // rate of 150*100/200 = 75.00. A zero plan total keeps the rate at 0 instead of dividing
        // by zero.
        float arrivalRate = 0;
        if(planCountTotal != 0){
            arrivalRate = realCountTotal * 100.0f / planCountTotal;
        }

        // The rate prints with two decimals and the plan total with none, so 200.0 prints as
        // "200".
        DecimalFormat formatRate = new DecimalFormat("0.00");
        DecimalFormat formatPlan = new DecimalFormat("0");

         title += "申请量" + formatPlan.format(planCountTotal) + "个，通过量" + realCountTotal +
                 "个，通过率" + formatRate.format(arrivalRate) + "%";

        return title;
    }

    /**
     * Uses only the first row's Hbzcl and Tbzcl values, returned as a suffix that starts with a
     * full-width comma. Returns "" when there are no rows.
     */
    private String getHPLDetailText(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
            return "";

        return "，环比增长" + entity.getTableGrid().get(0).getHbzcl() + "%，同比增长" + entity.getTableGrid().get(0).getTbzcl() + "%";
    }

    /**
     * Returns the keys "DataSet", "DataNum" and "YMax" for ChartUtils.initLineChart, or null when
     * the entity is null or the grid is missing or empty. YMax starts at 0, so it never goes below 0.
     */
    private HashMap<String, Object> getMonthGrowthRateLineDataSets(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
            return null;

        ArrayList<Entry> entries1 = new ArrayList<>();
        ArrayList<Entry> entries2 = new ArrayList<>();

        float hbRate;
        float tbRate;
        float yMax = 0f;
        // Blank rates count as 0, and each row i gives one point at x = i in both series.
        for (int i = 0; i < entity.getTableGrid().size(); i++) {

            hbRate = "".equals(entity.getTableGrid().get(i).getHbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getHbzcl());

            tbRate = "".equals(entity.getTableGrid().get(i).getTbzcl()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getTbzcl());

            if (yMax < hbRate)
                yMax = hbRate;
            if (yMax < tbRate)
                yMax = tbRate;

            Entry entry1 = new Entry(i, hbRate);
            Entry entry2 = new Entry(i, tbRate);

            // Compares the two points of each row: the lower one gets setVy(50), and on a tie the
            // first series' point does.
            if (hbRate > tbRate) {
                entry2.setVy(50);
            } else {
                entry1.setVy(50);
            }
            entries1.add(entry1);
            entries2.add(entry2);

        }

        LineDataSet lineDataSet1 = new LineDataSet(entries1, "环比增长率");
        lineDataSet1.setDrawFilled(false);
        lineDataSet1.setDrawCircles(true);
        lineDataSet1.setCircleColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setLineWidth(1.5f);
        lineDataSet1.setCircleSize(3f);
        lineDataSet1.setColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setDrawValues(true);
        lineDataSet1.setValueTextColor(getResources().getColor(R.color.linechart_color_blue));
        lineDataSet1.setValueTextSize(10f);
        // Point values are drawn through PercentFormatter with a pattern that has no decimal
        // places.
        lineDataSet1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

        LineDataSet lineDataSet2 = new LineDataSet(entries2, "同比增长率");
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
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet2);

        HashMap<String, Object> map = new HashMap<>();
        map.put("DataSet", dataSets);
        map.put("DataNum", entity.getTableGrid().size());
        map.put("YMax", yMax);

        return map;
    }

    /**
     * Plots each row's arrival rate as a single green line, with a blank rate counted as 0. It
     * uses the same map keys and the same null cases as the growth-rate builder, and yMax starts
     * at 0.
     */
    private HashMap<String, Object> getMonthPassRateLineDataSets(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
            return null;

        ArrayList<Entry> entries = new ArrayList<>();

        float rate;
        float yMax = 0f;
        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            rate = "".equals(entity.getTableGrid().get(i).getArrivalRate()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getArrivalRate());

            if (yMax < rate)
                yMax = rate;

            // BarEntry extends Entry, so it fits this Entry list.
            BarEntry entry = new BarEntry(i, rate);
            entries.add(entry);
        }

        LineDataSet lineDataSet1 = new LineDataSet(entries, "环比增长率");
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

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet1);

        HashMap<String, Object> map = new HashMap<>();
        map.put("DataSet", dataSets);
        map.put("DataNum", entity.getTableGrid().size());
        map.put("YMax", yMax);

        return map;
    }

    /**
     * Builds two bar series per row at x = i: plan counts in orange and passed counts in green.
     * yMax is shared by both loops, so it fits the tallest bar of either series. Returns null for
     * a missing or empty table.
     */
    private HashMap<String, Object> getMonthApplyCountDataSets(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
            return null;

        ArrayList<BarEntry> entries1 = new ArrayList<>();

        float planCount;
        float yMax = 0f;
        for (int i = 0; i < entity.getTableGrid().size(); i++) {

            planCount = "".equals(entity.getTableGrid().get(i).getPlanCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getPlanCount());

            if (yMax < planCount)
                yMax = planCount;

            BarEntry entry = new BarEntry(i, planCount);
            entries1.add(entry);
        }

        ArrayList<BarEntry> entries2 = new ArrayList<>();

        float realCount;
        for (int i = 0; i < entity.getTableGrid().size(); i++) {

            realCount = "".equals(entity.getTableGrid().get(i).getRealCount()) ? 0 : Float.parseFloat(entity.getTableGrid().get(i).getRealCount());

            if (yMax < realCount)
                yMax = realCount;

            BarEntry entry = new BarEntry(i, realCount);
            entries2.add(entry);
        }

        BarDataSet barDataSet1 = new BarDataSet(entries1, "申请量");
        barDataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setDrawValues(true);
        barDataSet1.setVisible(true);
        barDataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        barDataSet1.setValueTextSize(9f);
        // DefaultValueFormatter(0) draws the bar values with no decimal places.
        barDataSet1.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet barDataSet2 = new BarDataSet(entries2, "通过量");
        barDataSet2.setColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setDrawValues(true);
        barDataSet2.setVisible(true);
        barDataSet2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        barDataSet2.setValueTextSize(9f);
        barDataSet2.setValueFormatter(new DefaultValueFormatter(0));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        HashMap<String, Object> map = new HashMap<>();
        map.put("DataSet", dataSets);
        map.put("DataNum", entity.getTableGrid().size());
        map.put("YMax", yMax);
        return map;
    }

    /**
     * Collects each row's area name in table order, matching x index i of the chart entries.
     * Returns null for a missing or empty table.
     */
    private ArrayList<String> getXLables(QueryStatisticsByMonthEntity entity) {

        if (entity == null || entity.getTableGrid() == null || entity.getTableGrid().size() == 0)
            return null;

        ArrayList<String> xAxisValues = new ArrayList<>();

        for (int i = 0; i < entity.getTableGrid().size(); i++) {
            xAxisValues.add(entity.getTableGrid().get(i).getArea());
        }
        return xAxisValues;
    }

}
