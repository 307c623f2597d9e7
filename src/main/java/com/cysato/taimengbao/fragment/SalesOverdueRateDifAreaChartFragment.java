/*
 * Shows overdue figures for sales areas on one end date, as a line chart of overdue rates, a bar
 * chart of counts and a totals text. The host activity first calls setSearchCondition; then init
 * runs loadNetDate, which turns dateStr into an end day, tells the host activity, shows the day
 * and title, and calls netRequest. netRequest fetches a JSON list of OverdueRateEntity for that
 * day and userLevel, and showData feeds the same list to the text and chart builders. Picking an
 * area or a date updates userLevel or dateStr and runs loadNetDate again.
 */
package com.cysato.taimengbao.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.chart.ChartUtils;
import com.cysato.taimengbao.entity.SalesSearch.OverdueRateEntity;
import com.cysato.taimengbao.ui.AreaPopupWindow;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_overdue_dif_area_chart)
public class SalesOverdueRateDifAreaChartFragment extends Fragment {

    @ViewById(R.id.ll_time)
    LinearLayout ll_time;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById
    TextView tvAreaName;
    @ViewById
    LinearLayout btnSalesArea;
    @ViewById
    RelativeLayout llChartCondition;
    @ViewById
    TextView tvDataStatistics;
    @ViewById
    LineChart overdueRateLc;
    @ViewById
    BarChart overdueCountBc;
    @ViewById
    TextView yearTitleTv;

    /**
     * Built in initTimeDialog, which init calls only after the first loadNetDate, so the picker
     * starts from the endTime that load set.
     */
    TimePickerView pvTime;
    AreaPopupWindow areaPopWindow;

    /**
     * Day of the last load as yyyy-MM-dd; shown in tv_time and used to set the picker.
     */
    String endTime;
    String levelId;
    String areaName;

    /**
     * Must run before the view is created, since init's first loadNetDate reads dateStr; levleId
     * is stored in userLevel, the value sent as the levelId parameter.
     */
    public void setSearchCondition(String dateStr,String levleId,String areaName){
        this.dateStr = dateStr;
        this.userLevel = levleId;
        this.areaName = areaName;
    }

    /**
     * Its length picks the parsing branch in loadNetDate: 10 for a day, 7 for a month, 4 for a
     * year.
     */
    private String dateStr;
    private String userLevel;

    @AfterViews
    void init() {
        // The second argument is the int parsed from "1", as the AreaPopupWindow constructor is
        // given it.
        areaPopWindow = new AreaPopupWindow(getActivity(), Integer.parseInt("1"));
        areaPopWindow.setOnConfirmClickListener(new AreaPopupWindow.ConfirmClickListener() {
            @Override
            public void onConfirm(String areaName, int levelId) {
                // The chosen level replaces userLevel, so the next request asks for that level's
                // areas.
                userLevel = String.valueOf(levelId);
                SalesOverdueRateDifAreaChartFragment.this.areaName = areaName;

                ((SalesSearchActivity) getActivity()).setOverdueAreaName(areaName);
                ((SalesSearchActivity) getActivity()).setOverdueLevelId(userLevel);

                tvAreaName.setText(areaName);
                // Reloads with the current dateStr and the new level.
                loadNetDate();
            }
        });
        loadNetDate();
        initTimeDialog();

    }

    @Click({R.id.ll_time, R.id.btnSalesArea})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSalesArea:  //区域选择
                // Shows the area popup anchored to the condition bar, only if it is not already
                // open.
                if (!areaPopWindow.isShowing()) {
                    areaPopWindow.show(llChartCondition);
                }
                break;

            case R.id.ll_time:  //时间选择
                // Toggles the date picker: a second tap closes it.
                if (pvTime.isShowing()) pvTime.dismiss();
                else pvTime.show();
                break;
        }
    }

    /**
     * Sends a GET with date as yyyyMMdd and levelId from userLevel; the reply is a JSON array of
     * OverdueRateEntity.
     */
    void netRequest(String date) {
        RequestParams params = new RequestParams();
        params.add("date", date);
        params.add("levelId", userLevel);

        new OkHttpRequest.Builder().url("http://api.example/overdueRate/getOverDueRateByArea")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The fragment may be detached when the reply arrives; drawing then needs
                        // getActivity(), so it stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        ArrayList<OverdueRateEntity> datas;
                        // Unparseable JSON ends the callback silently and the charts keep their
                        // old data.
                        try {
                            Gson gson = new Gson();
                            datas = gson.fromJson(response, new TypeToken<List<OverdueRateEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            return;
                        }
                        showData(datas);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened in loadNetDate, on success and on
                        // failure alike.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }

                });
    }

    void showData(ArrayList<OverdueRateEntity> datas) {
        // A null list (for example a JSON null body) leaves the views as they were.
        if(datas==null){
            return ;
        }
        tvDataStatistics.setText(getDetailText(datas));
        // Links the line and bar charts so dragging one moves the other; both use the list index
        // as x, so each area sits at the same x in both.
        ChartUtils.setChartSyncDrag(overdueRateLc, overdueCountBc);
        ChartUtils.initLineChart(overdueRateLc, getOverdueRateLineDataSets(datas));
        ChartUtils.initBarChart(overdueCountBc, getOverdueCountDataSets(datas), getXLables(datas),true);
    }

    private void loadNetDate() {
        if (getActivity() == null) {
            return;
        }
        // Opened here and closed in netRequest's onFinish.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        Calendar cal = Calendar.getInstance();
        Date endDate = null;
        String yearTitle = "";
        String netSendDate = "";
        String day = "";// 结束日期
        // Any exception in this block, such as a null dateStr or a length other than 10, 7 or 4,
        // which leaves endDate null, skips the rest of the block: tv_time and endTime keep their
        // old values, while the empty day and netSendDate still go to the activity and the
        // request.
        try {
            switch (dateStr.length()) {
                case 10:
                    endDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    break;

                // A month ends on its last day unless the month has not begun yet, in which case
                // today is used.
                case 7:// 最后一天
                    endDate = new SimpleDateFormat("yyyy-MM").parse(dateStr);
                    long monthStartMillis = endDate.getTime();
                    Date now = new Date();
                    long nowMillis = now.getTime();
                    if (monthStartMillis < nowMillis) {
                        // Day 1 is set before year and month so a day like the 31st cannot roll
                        // into the next month when a shorter month is set.
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.set(Calendar.YEAR, Integer.parseInt(new SimpleDateFormat(
                                "yyyy").format(endDate)));
                        // Date.getMonth is zero-based, as Calendar.MONTH expects.
                        cal.set(Calendar.MONTH, endDate.getMonth());
                        // 该月的天数即最大天数
                        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        endDate = cal.getTime();
                    } else {
                        endDate = new Date();
                    }
                    break;
                case 4:// 当年最后一天
                    int year = Integer.parseInt(dateStr);
                    int thisYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                    // A past year ends on its last day, for example the 31st of December; the
                    // current or a later year uses today.
                    if (year < thisYear) {
                        cal.set(Calendar.YEAR, Integer.parseInt(dateStr));
                        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
                        endDate = cal.getTime();
                    } else {
                        endDate = new Date();
                    }
                    break;
            }
            // One end day in three formats: a title, the compact request form and the dashed form
            // for the text view, endTime and the host activity.
            yearTitle = new SimpleDateFormat("yyyy年M月d日").format(endDate);
            netSendDate = new SimpleDateFormat("yyyyMMdd").format(endDate);
            day = new SimpleDateFormat("yyyy-MM-dd").format(endDate);

            endTime = day;
            tv_time.setText(endTime);
        } catch (Exception e) {
        }
        ((SalesSearchActivity) getActivity()).setOverdueStime(day);
        ((SalesSearchActivity) getActivity()).setOverdueEtime(day);

        // The host activity gets the same day as start and end time.
        yearTitleTv.setText(yearTitle);
        netRequest(netSendDate);
    }

    /**
     * Builds the overdue rate series; the map keys DataSet, DataNum and YMax are what
     * ChartUtils.initLineChart receives, and an empty list gives null.
     */
    private HashMap<String, Object> getOverdueRateLineDataSets(ArrayList<OverdueRateEntity> datas) {
        if (datas == null || datas.size() == 0){
            return null;
        }

        float yMax = 0f;

        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            float tempFloat = 0;
            // A null or empty rate counts as 0.
            if (datas.get(i).getOverdueRate() != null && !"".equals(datas.get(i).getOverdueRate())) {
                // The rate comes as a fraction and is scaled to percent: "0.0523" becomes 5.23,
                // shown by the formatter as 5.23 %.
                tempFloat = Float.parseFloat(datas.get(i).getOverdueRate()) * 100;
            }
            // yMax starts at 0, so it never goes below zero even when all values are negative.
            if (yMax < tempFloat) {
                yMax = tempFloat;
            }
            yVals.add(new Entry(i, tempFloat));
        }

        LineDataSet set1 = new LineDataSet(yVals, "区域通过率");
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        set1.setLineWidth(1.5f);
        set1.setCircleSize(3f);
        set1.setColor(getResources().getColor(R.color.linechart_color_green));
        set1.setDrawValues(true);
        set1.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        set1.setValueTextSize(10f);
        set1.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        HashMap<String, Object> chartParms = new HashMap<>();
        chartParms.put("DataSet", dataSets);
        chartParms.put("DataNum", datas.size());
        chartParms.put("YMax", yMax);
        return chartParms;

    }
    /**
     * Builds two bar series over the same area indexes, holding count in orange and overdue count
     * in green; yMax is the largest value across both, so one y axis fits them.
     */
    private HashMap<String, Object> getOverdueCountDataSets(ArrayList<OverdueRateEntity> datas) {
        if (datas == null || datas.size() == 0) return null;
        float yMax = 0f;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < datas.size(); i++) {
            float tempFloat = 0;
            if (datas.get(i).getRemain() != null && !"".equals(datas.get(i).getRemain())) {
                tempFloat = Float.parseFloat(datas.get(i).getRemain());
            }
            if (yMax < tempFloat) {
                yMax = tempFloat;
            }
            yVals1.add(new BarEntry(i, tempFloat));
        }

        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        for (int i = 0; i < datas.size(); i++) {
            float tempFloat = 0;
            if (datas.get(i).getOverdue() != null && !"".equals(datas.get(i).getOverdue())) {
                tempFloat = Float.parseFloat(datas.get(i).getOverdue());
            }
            if (yMax < tempFloat) {
                yMax = tempFloat;
            }
            yVals2.add(new BarEntry(i, tempFloat));
        }

        // Both series carry the same legend text; only color tells them apart.
        BarDataSet set1 = new BarDataSet(yVals1, "区域申请数量");
        set1.setColor(getResources().getColor(R.color.barchart_color_orange));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        set1.setValueTextSize(9f);
        // Values are shown with no decimals, as whole counts.
        set1.setValueFormatter(new DefaultValueFormatter(0));

        BarDataSet set2 = new BarDataSet(yVals2, "区域申请数量");
        set2.setColor(getResources().getColor(R.color.barchart_color_green));
        set2.setDrawValues(true);
        set2.setVisible(true);
        set2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        set2.setValueTextSize(9f);
        set2.setValueFormatter(new DefaultValueFormatter(0));

        // Order here fixes the order of the two bars within each area group.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10f);
        HashMap<String, Object> chartParms = new HashMap<String, Object>();
        chartParms.put("DataSet", dataSets);
        chartParms.put("DataNum", datas.size());
        chartParms.put("YMax", yMax);
        return chartParms;
    }

    /**
     * X labels are area names in list order, matching the index used for each entry.
     */
    private ArrayList<String> getXLables(ArrayList<OverdueRateEntity> datas) {
        if (datas == null || datas.size() == 0) return null;
        ArrayList<String> nameList = new ArrayList<String>();
        for (OverdueRateEntity tempLabel : datas) {
            nameList.add(tempLabel.getAreaName());
        }
        return nameList;
    }

    /**
     * 初始化时间筛选控件
     */
    private void initTimeDialog() {
        // The picker shows year, month and day only; hideEndTime leaves a single date to choose.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        // Needs endTime as yyyy-MM-dd; this is why init calls initTimeDialog after the first
        // loadNetDate.
        pvTime.setTime(DateUtils.parseDate(endTime, "yyyy-MM-dd"));
        // Start and end are both the day last loaded.
        pvTime.setStartTime(endTime);
        pvTime.setEndTime(endTime);
        pvTime.hideEndTime();
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String endDate) {
                // The picked string becomes dateStr and goes through the same length switch in
                // loadNetDate.
                endTime = date;
                dateStr = endTime;
                loadNetDate();
            }
        });
    }
    /**
     * Sums overdue and holding counts over all areas; the counts must be whole-number strings
     * here, unlike the float parsing in the chart builders.
     */
    private String getDetailText(ArrayList<OverdueRateEntity> datas){
        if(datas==null){
            return "";
        }
        float allRate = 0;
        int allOverdueCount = 0;
        int allRamainCount = 0;
        for (OverdueRateEntity entity : datas){
            int eveOverdueCount ;
            int eveRamainCount ;
            // Null or empty counts count as 0.
            if (entity.getOverdue()==null || "".equals(entity.getOverdue())){
                eveOverdueCount = 0;
            }else{
                eveOverdueCount = Integer.parseInt(entity.getOverdue());
            }
            if (entity.getRemain()==null || "".equals(entity.getRemain())){
                eveRamainCount = 0;
            }else{
                eveRamainCount = Integer.parseInt(entity.getRemain());
            }
            allOverdueCount += eveOverdueCount;
            allRamainCount += eveRamainCount;
        }

        // With no holdings the rate stays 0 instead of dividing by zero.
        if (allRamainCount!=0){
            // Example: 3 overdue over 200 held gives 1.5, printed as 1.50%.
            allRate = (float)allOverdueCount / (float) allRamainCount * 100;
        }
        return "总逾期量"+allOverdueCount+"个，总保有量"+allRamainCount+"个，总逾期率" + new DecimalFormat("0.00").format(allRate)+"%";
    }
}
