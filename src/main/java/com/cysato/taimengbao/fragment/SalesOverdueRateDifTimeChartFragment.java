/*
 * Shows overdue figures for a chosen area over a year, month or day range, as a line chart of the
 * rate and a bar chart of two counts. The range and the mode are shared with the host
 * SalesSearchActivity: each load reads the start and end back from it, and confirmed picks and
 * area choices are written to it. Control runs from a button to the time picker. Its confirmation
 * stores the range, switches the mode through controlButton and calls loadNetDate, which checks
 * the range, fills the range labels, starts the loading dialog and calls netRequest. showData then
 * turns the parsed reply into chart data. The host must be a SalesSearchActivity, since each
 * exchange casts getActivity() to it.
 */
package com.cysato.taimengbao.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaEntity;
import com.cysato.taimengbao.entity.SalesSearch.OverdueRateEntity;
import com.cysato.taimengbao.ui.AreaPopupWindow;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastMsgUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sales_overdue_dif_time_chart)
public class SalesOverdueRateDifTimeChartFragment extends Fragment {
    private int salesSearchType;
    @ViewById
    Button btnSalesSelectDay;
    @ViewById
    Button btnSalesSelectMonth;
    @ViewById
    Button btnSalesSelectYear;
    @ViewById
    TextView tvAreaName;
    @ViewById
    LinearLayout btnSalesArea;
    @ViewById
    LinearLayout llChartCondition;
    @ViewById
    LineChart overdueRateLc;
    @ViewById
    BarChart overdueCountBc;

    @ViewById
    TextView tvStartTime;
    @ViewById
    TextView tvEndTime;

    /**
     * Built once in init and reused for every area choice.
     */
    private AreaPopupWindow areaPopWindow;

    /**
     * 1 = year, 2 = month, 3 = day. controlButton sets it with timeType and the highlight; the
     * buttons set timeType alone, for the picker they open.
     */
    private int dateType;
    /**
     * Working copies of the host's overdue range, refreshed from SalesSearchActivity on each load
     * and each picker opening; netRequest reads them after loadNetDate has set them.
     */
    private String startTime = "";
    private String endTime = "";
    private TimePickerView.Type timeType = TimePickerView.Type.YEAR;
    /**
     * The code (1-3) of the picker that is open. dateType takes it only when a range is confirmed,
     * so a cancelled picker leaves the mode as it was.
     */
    private int pickDateType;

    /**
     * Last range confirmed in each mode, kept apart so that switching from month to year and back
     * presets each picker with its own previous range; null until that mode is first confirmed.
     */
    private String yearSt = null;
    private String yearEt = null;
    private String monthSt = null;
    private String monthEt = null;
    private String daySt = null;
    private String dayEt = null;

    private ArrayList<NewChooseAreaEntity> newChooseAreaDatas = new ArrayList<>();
    /**
     * Sent as levelId; it comes from setSearchCondition or, after an area is chosen, from the
     * popup's level number as a string, e.g. 2 becomes "2".
     */
    private String userLevel;
    private String areaName;

    /**
     * Only sets fields, so it has to run before the views are bound: init reads dateType to style
     * the buttons and to make the first request.
     */
    public void setSearchCondition(int salesSearchType, int dateType, String userLevel, String areaName) {
        this.salesSearchType = salesSearchType;
        this.dateType = dateType;
        this.userLevel = userLevel;
        this.areaName = areaName;
    }

    /**
     * Runs once the views are bound. The confirm listener writes the chosen area both to these
     * fields and to the host, then reloads. controlButton(dateType) runs before loadNetDate so
     * that dateType, timeType and the host's date type agree before the first request.
     */
    @AfterViews
    void init() {
        areaPopWindow = new AreaPopupWindow(getActivity(), 1);
        areaPopWindow.setOnConfirmClickListener(new AreaPopupWindow.ConfirmClickListener() {
            @Override
            public void onConfirm(String showAreaName, int level) {
                // level + "" turns the int into the string form that levelId is sent in.
                userLevel = (level + "");
                areaName = showAreaName;
                ((SalesSearchActivity) getActivity()).setOverdueAreaName(showAreaName);
                ((SalesSearchActivity) getActivity()).setOverdueLevelId(userLevel);
                tvAreaName.setText(showAreaName);
                loadNetDate();
            }
        });
        controlButton(dateType);
        loadNetDate();
    }

    /**
     * Year, month and day only open the picker of that mode. The mode switches, and a request is
     * made, only when a range is confirmed in onTimeSelect.
     */
    @Click({R.id.btnSalesSelectDay, R.id.btnSalesSelectMonth, R.id.btnSalesSelectYear, R.id.btnSalesArea})
    void buttonControl(View v) {
        switch (v.getId()) {
            case R.id.btnSalesSelectYear:
                pickDateType = 1;
                timeType = TimePickerView.Type.YEAR;
                showDatePicker();
                break;
            case R.id.btnSalesSelectMonth:
                pickDateType = 2;
                timeType = TimePickerView.Type.YEAR_MONTH;
                showDatePicker();
                break;
            case R.id.btnSalesSelectDay:
                pickDateType = 3;
                timeType = TimePickerView.Type.YEAR_MONTH_DAY;
                showDatePicker();
                break;
            case R.id.btnSalesArea:
                // Keeps the popup from being shown a second time while it is already open.
                if (!areaPopWindow.isShowing()) {
                    areaPopWindow.show(llChartCondition);
                }
                break;
        }
    }

    /**
     * Sends a GET with the mode, the range and the level, and draws the charts from the reply. It
     * relies on loadNetDate having refreshed startTime and endTime and started the loading dialog,
     * which onFinish closes.
     */
    void netRequest() {
        // Dates are sent without separators, e.g. "2017-05" -> "201705"
        String[] splitsT = startTime.split("-");
        String timeST = "";
        for (String strR : splitsT) {
            timeST = timeST + strR;
        }
        String[] splitsT2 = endTime.split("-");
        String timeET = "";
        for (String strR : splitsT2) {
            timeET = timeET + strR;
        }
        RequestParams params = new RequestParams();
        // type carries dateType, the same 1, 2 or 3 code that tells which mode the dates are in.
        params.add("type", dateType);
        params.add("startDate", timeST);
        params.add("endDate", timeET);
        params.add("levelId", userLevel);
        new OkHttpRequest.Builder()
                .url("http://api.example/overdueRate/getOverDueRateByDate")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The reply can arrive after the fragment has left its activity; drawing
                        // then would touch views and resources without a host, so it stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        ArrayList<OverdueRateEntity> results;
                        // The reply is read as a JSON array of OverdueRateEntity; if Gson fails to
                        // parse it, nothing is drawn and no message is shown, and the charts keep
                        // their previous data.
                        try {
                            Gson gson = new Gson();
                            results = gson.fromJson(response, new TypeToken<List<OverdueRateEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            return;
                        }
                        showData(results);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog that loadNetDate started before the request.
                        super.onFinish();
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * A null list leaves the charts as they were. An empty list goes on, and the two data-set
     * helpers and getXLables each return null for it, which ChartUtils then receives. All three
     * walk the list in the same reversed order, so point k of the line, bar k of each bar set and
     * label k come from the same entry.
     */
    void showData(ArrayList<OverdueRateEntity> results) {
        if (results == null) {
            return;
        }
        ChartUtils.setChartSyncDrag(overdueRateLc, overdueCountBc);
        ChartUtils.initLineChart(overdueRateLc, getOverdueRateLineDataSets(results));
        ChartUtils.initBarChart(overdueCountBc, getOverdueCountDataSets(results), getXLables(results), false);
    }

    /**
     * The order of start and end is checked here only in day mode; a date that does not parse
     * skips the check and the load goes on.
     */
    private void loadNetDate() {
        if (getActivity() == null) {
            return;
        }
        // The range is read back from the host each time, so the host's values are the ones shown
        // and sent.
        startTime = ((SalesSearchActivity) getActivity()).getOverdueStime();
        endTime = ((SalesSearchActivity) getActivity()).getOverdueEtime();
        if (dateType == 3) {
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
                Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(endTime);
                if (date1.getTime() > date2.getTime()) {
                    // Tells the user the start date must be on or before the end date; the labels,
                    // the request and the charts stay unchanged.
                    ToastMsgUtils.showShort(getActivity(), "起始日期要小于等于结束日期！");
                    return;
                }
            } catch (Exception e) {
            }
        }
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        LoadingUtils.init(getActivity()).startLoadingDialog();
        netRequest();
    }

    /**
     * Multiplies each overdueRate string by 100 for display, e.g. "0.0523" becomes 5.23, and
     * records the largest value as YMax; a null or empty rate counts as 0. A rate that is not a
     * number makes Float.parseFloat throw NumberFormatException, which nothing here catches.
     */
    private HashMap<String, Object> getOverdueRateLineDataSets(ArrayList<OverdueRateEntity> results) {
        if (results == null || results.size() == 0) {
            return null;
        }
        // Starts at 0, so if every value is 0 or below, YMax stays 0.
        float yMax = 0;
        // 1.逾期率
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // Walks from the last entry to the first, and x = size-1-i puts the last entry at x 0:
        // with three entries A, B, C, C sits at 0, B at 1 and A at 2.
        for (int i = results.size() - 1; i >= 0; i--) {
            float val = 0.0f;
            if (results.get(i).getOverdueRate() != null && !"".equals(results.get(i).getOverdueRate())) {
                val = Float.parseFloat(results.get(i).getOverdueRate()) * 100;
            }
            if (yMax < val) {
                yMax = val;
            }
            yVals1.add(new Entry((float) (results.size() - 1 - i), val));
        }
        LineDataSet set1 = new LineDataSet(yVals1, "区域通过率");
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        set1.setLineWidth(1.5f);
        set1.setCircleSize(3.0f);
        set1.setColor(getResources().getColor(R.color.linechart_color_green));
        set1.setDrawValues(true);
        set1.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        set1.setValueTextSize(10.0f);
        // Shows each point with two decimals, e.g. 5.2345 as 5.23, and PercentFormatter adds the
        // percent sign.
        PercentFormatter percentFormatter = new PercentFormatter(new DecimalFormat("###,###,##0.00"));
        set1.setValueFormatter(percentFormatter);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // The keys DataSet, DataNum and YMax form the map that ChartUtils.initLineChart is handed;
        // DataNum is the entry count, e.g. 3 for three results.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("DataSet", dataSets);
        dataMap.put("DataNum", results.size());
        dataMap.put("YMax", yMax);
        return dataMap;
    }

    /**
     * Builds two bar sets on the same x positions as the line, one from remain and one from
     * overdue, with a null or empty value read as 0. One yMax spans both sets: remains of 120 and
     * 80 with overdue counts of 15 and 9 give YMax 120.
     */
    private HashMap<String, Object> getOverdueCountDataSets(ArrayList<OverdueRateEntity> results) {
        if (results == null || results.size() == 0) {
            return null;
        }
        float yMax = 0;
        // 1.保有量
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = results.size() - 1; i >= 0; i--) {
            float val = 0.0f;
            if (results.get(i).getRemain() != null && !"".equals(results.get(i).getRemain())) {
                val = Float.parseFloat(results.get(i).getRemain());
            }
            if (yMax < val) {
                yMax = val;
            }
            yVals1.add(new BarEntry((float) (results.size() - 1 - i), val));
        }
        // 2.逾期量
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        for (int i = results.size() - 1; i >= 0; i--) {
            float val = 0.0f;
            if (results.get(i).getOverdue() != null && !"".equals(results.get(i).getOverdue())) {
                val = Float.parseFloat(results.get(i).getOverdue());
            }
            if (yMax < val) {
                yMax = val;
            }
            yVals2.add(new BarEntry((float) (results.size() - 1 - i), val));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "保有量");
        set1.setColor(getResources().getColor(R.color.barchart_color_orange));
        set1.setDrawValues(true);
        set1.setVisible(true);
        set1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        set1.setValueTextSize(9.0f);
        // DefaultValueFormatter(0) prints the bar values with no decimals, as whole counts.
        DefaultValueFormatter defaultValueFormatter = new DefaultValueFormatter(0);
        set1.setValueFormatter(defaultValueFormatter);

        BarDataSet set2 = new BarDataSet(yVals2, "逾期量");
        set2.setColor(getResources().getColor(R.color.barchart_color_green));
        set2.setDrawValues(true);
        set2.setVisible(true);
        set2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
        set2.setValueTextSize(9.0f);
        DefaultValueFormatter defaultValueFormatter2 = new DefaultValueFormatter(0);
        set2.setValueFormatter(defaultValueFormatter2);


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10f);

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("DataSet", dataSets);
        dataMap.put("DataNum", results.size());
        dataMap.put("YMax", yMax);
        return dataMap;
    }

    /**
     * Labels come from getDates in the same reversed order as the data sets, so label k matches
     * point k; like the data-set helpers, it returns null for an empty list.
     */
    private ArrayList<String> getXLables(ArrayList<OverdueRateEntity> results) {
        if (results == null || results.size() == 0) {
            return null;
        }
        final ArrayList<String> xVals = new ArrayList<>();// 设置x轴上显示的坐标值
        for (int i = results.size() - 1; i >= 0; i--) {
            xVals.add(results.get(i).getDates());
        }
        return xVals;
    }

    /**
     * Presets the picker with the last range confirmed in its mode. Before the first pick
     * it uses the current year or month, or, in day mode, DateUtils.getNextDay(new Date()).
     */
    private void showDatePicker() {
        // startTime and endTime are refreshed from the host here, but the picker is preset from
        // the per-mode fields below, not from these two.
        startTime = ((SalesSearchActivity) getActivity()).getOverdueStime();
        endTime = ((SalesSearchActivity) getActivity()).getOverdueEtime();
        // showDialog presets the picker to today in DateUtils.getTime's form; the branches below
        // override that for the mode that is open.
        TimePickerView pickerView = showDialog(timeType);
        if (pickDateType == 1) {
            if (yearSt == null || yearEt == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                String currentTime = formatter.format(new Date());
                pickerView.setStartTime(currentTime);
                pickerView.setEndTime(currentTime);
            } else {
                pickerView.setStartTime(yearSt);
                pickerView.setEndTime(yearEt);
            }
        } else if (pickDateType == 2) {
            if (monthSt == null || monthEt == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                String currentTime = formatter.format(new Date());
                pickerView.setStartTime(currentTime);
                pickerView.setEndTime(currentTime);
            } else {
                pickerView.setStartTime(monthSt);
                pickerView.setEndTime(monthEt);
            }
        } else if (pickDateType == 3) {
            if (daySt == null || dayEt == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = formatter.format(DateUtils.getNextDay(new Date()));
                pickerView.setStartTime(currentTime);
                pickerView.setEndTime(currentTime);
            } else {
                pickerView.setStartTime(daySt);
                pickerView.setEndTime(dayEt);
            }
        }
        pickerView.selectStart();
        pickerView.show();
    }

    /**
     * Creates a picker of the given mode and attaches the listener that applies a confirmed range.
     * The listener reads the field pickDateType at confirm time, not the parameter, so it relies
     * on buttonControl having set both together.
     */
    private TimePickerView showDialog(TimePickerView.Type timeType) {
        TimePickerView pickerView = new TimePickerView(getActivity(), timeType);
        Date currentTime = new Date();
        pickerView.setTime(currentTime);
        String currentTimes = DateUtils.getTime(currentTime);
        pickerView.setStartTime(currentTimes);
        pickerView.setEndTime(currentTimes);

        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String stime, String etime) {
                // The pair is stored in the per-mode fields before the order check, so a reversed
                // range rejected here is still offered as the preset the next time that picker
                // opens.
                try {
                    Date date1 = null;
                    Date date2 = null;
                    switch (pickDateType) {
                        case 1:
                            yearSt = stime;
                            yearEt = etime;
                            date1 = new SimpleDateFormat("yyyy").parse(stime);
                            date2 = new SimpleDateFormat("yyyy").parse(etime);
                            break;
                        case 2:
                            monthSt = stime;
                            monthEt = etime;
                            date1 = new SimpleDateFormat("yyyy-MM").parse(stime);
                            date2 = new SimpleDateFormat("yyyy-MM").parse(etime);
                            break;
                        case 3:
                            daySt = stime;
                            dayEt = etime;
                            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(stime);
                            date2 = new SimpleDateFormat("yyyy-MM-dd").parse(etime);
                            break;
                    }
                    // With the start after the end, a toast is shown and nothing else changes: the
                    // mode, the host's range and the charts stay. A parse exception lands in the
                    // empty catch, and the range is then applied without this check.
                    if (date1.getTime() > date2.getTime()) {
                        ToastMsgUtils.showShort(getActivity(), "起始日期要小于等于结束日期！");
                        return;
                    }

                } catch (Exception e) {
                }
                // Only now does the range reach the host and the mode switch.
                // controlButton(pickDateType) copies the picker's mode into dateType before
                // loadNetDate, so the request's type and its dates agree.
                startTime = stime;
                endTime = etime;
                ((SalesSearchActivity) getActivity()).setOverdueStime(startTime);
                ((SalesSearchActivity) getActivity()).setOverdueEtime(endTime);
                controlButton(pickDateType);
                loadNetDate();
            }
        });
        return pickerView;
    }

    /**
     * Styles the three buttons for the mode and keeps dateType, the host's date type and timeType
     * in step; any value other than 1, 2 or 3 changes nothing. The parameter shadows the field,
     * which is why the assignments use this.dateType.
     */
    private void controlButton(int dateType) {
        switch (dateType) {
            case 1:
                btnSalesSelectDay.setBackgroundResource(R.drawable.layout_shape_left_theme);
                btnSalesSelectDay.setTextColor(getResources().getColor(R.color.colorWhile));
                btnSalesSelectMonth.setBackground(null);
                btnSalesSelectMonth.setTextColor(getResources().getColor(R.color.colorWhile));
                btnSalesSelectYear.setBackgroundResource(R.drawable.layout_shape_right_while);
                btnSalesSelectYear.setTextColor(getResources().getColor(R.color.colorTheme));
                this.dateType = 1;
                ((SalesSearchActivity) getActivity()).setDateType(this.dateType);
                this.timeType = TimePickerView.Type.YEAR;
                break;
            case 2:
                btnSalesSelectDay.setBackgroundResource(R.drawable.layout_shape_left_theme);
                btnSalesSelectDay.setTextColor(getResources().getColor(R.color.colorWhile));
                btnSalesSelectMonth.setBackgroundResource(R.color.colorWhile);
                btnSalesSelectMonth.setTextColor(getResources().getColor(R.color.colorTheme));
                btnSalesSelectYear.setBackgroundResource(R.drawable.layout_shape_right_theme);
                btnSalesSelectYear.setTextColor(getResources().getColor(R.color.colorWhile));
                this.dateType = 2;
                ((SalesSearchActivity) getActivity()).setDateType(this.dateType);
                this.timeType = TimePickerView.Type.YEAR_MONTH;
                break;
            case 3:
                btnSalesSelectDay.setBackgroundResource(R.drawable.layout_shape_left_while);
                btnSalesSelectDay.setTextColor(getResources().getColor(R.color.colorTheme));
                btnSalesSelectMonth.setBackground(null);
                btnSalesSelectMonth.setTextColor(getResources().getColor(R.color.colorWhile));
                btnSalesSelectYear.setBackgroundResource(R.drawable.layout_shape_right_theme);
                btnSalesSelectYear.setTextColor(getResources().getColor(R.color.colorWhile));
                this.dateType = 3;
                ((SalesSearchActivity) getActivity()).setDateType(this.dateType);
                this.timeType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
        }
    }
}
