/*
 * Fetches one year of sales-application statistics for the selected type, user level and year,
 * then fills a summary line, two pass-rate line charts and two plan-count bar charts. A fetch
 * starts from onCreateView or setSearchCondition; both go through getNetData, which sends a GET
 * request and, in onSuccess, parses the JSON with Gson. The parsed result then goes to
 * getDetailText and the four data builders, and their output goes to initLineChart and
 * initBarChart. Rows of lineGrid are indexed as months, labelled i+1 plus 月, and rows of tableGrid
 * are areas. getNetData reads the view fields bound in onCreateView and the search fields set by
 * setSearchCondition.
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SalesApplyStatisticsYearChartFragment extends Fragment{
    private LineChart yearPassRateChart;
    private BarChart yearApplyCountChart,areaApplyCountChart;
    private LineChart areaPassRateChart;
    private LinearLayout xLableMonth,xLableArea;
    /**
     * Selects the summary built by getDetailText: 2 gives application count and pass rate, 4 gives
     * contract count, and 5 gives financing amount. 1, 3 and any other value add nothing after the
     * area and year prefix.
     */
    private int salesSearchType;
    /**
     * dateStr is parsed as yyyy-MM-dd to get the year. areaName is used only as a summary prefix
     * when the area table has rows.
     */
    private String dateStr,userLevel,areaName;
    private TextView yearTitleTv,yearDetailTv,legendTv1,legendTv2;
    /**
     * Stores the conditions and refetches at once. If the fragment is not attached to an activity,
     * getNetData returns early, and the stored values are used by the fetch in onCreateView.
     */
    public void setSearchCondition(int type,String date,String level,String area){
        salesSearchType=type;
        dateStr=date;
        userLevel=level;
        areaName=area;
        getNetData();
    }

    /**
     * Holds one shared fragment, so every caller of getInstance sees the same search conditions
     * and views.
     */
    private static SalesApplyStatisticsYearChartFragment salesApplyStatisticsYearChartFragment;
    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static SalesApplyStatisticsYearChartFragment getInstance(){
        if(salesApplyStatisticsYearChartFragment==null){
            salesApplyStatisticsYearChartFragment=new SalesApplyStatisticsYearChartFragment();
        }
        return salesApplyStatisticsYearChartFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_sales_apply_statistics_year_chart,container,false);
        yearPassRateChart=(LineChart)view.findViewById(R.id.year_pass_rate_chart);
        areaPassRateChart=(LineChart)view.findViewById(R.id.area_pass_rate_chart);
        yearApplyCountChart=(BarChart)view.findViewById(R.id.year_apply_count_chart);
        areaApplyCountChart=(BarChart)view.findViewById(R.id.area_apply_count_chart);
        xLableMonth=(LinearLayout) view.findViewById(R.id.chart_xlable_month_text);
        xLableArea=(LinearLayout) view.findViewById(R.id.chart_xlable_area_text);
        yearTitleTv=(TextView)view.findViewById(R.id.sales_year_title_text);
        yearDetailTv=(TextView)view.findViewById(R.id.sales_year_text);
        legendTv1=(TextView)view.findViewById(R.id.chart_legend1_tv);
        legendTv2=(TextView)view.findViewById(R.id.chart_legend2_tv);
        // Every view creation fetches again, using whichever conditions were set last.
        getNetData();
        return view;
    }

    void getNetData(){
        if(getActivity()==null){
            return;
        }
        // Falls back to "2016" when dateStr is null or is not yyyy-MM-dd; the exception is
        // swallowed. Example: "2017-03-05" parses, and its year formats to "2017".
        String yearText="2016";
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date = formatter.parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            yearText=sdf.format(date);
        }catch (Exception e){}
        yearTitleTv.setText(yearText);
        // Opens the loading dialog here; the onFinish override below closes it.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        RequestParams params=new RequestParams();
        params.add("type",salesSearchType);
        params.add("userLevel",userLevel);
        params.add("year",yearText);
        OkHttpRequest.Builder builder= new OkHttpRequest.Builder().url("http://app.example/sales/queryStatisticsByYear").params(params);
        builder.get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call,String response) {
                // The response can arrive after the fragment has been detached, so nothing is
                // drawn then.
                if(getActivity()==null){
                    return;
                }
                // If parsing throws, the method returns before any view is touched, so the
                // previous text and charts stay. Gson returns null for empty input; each helper
                // checks for null, and the init methods skip null data.
                QueryStatisticsByYearEntity result=null;
                try{
                    Gson gson=new Gson();
                    result = gson.fromJson(response,QueryStatisticsByYearEntity.class);
                }catch (Exception e){
                    return;
                }
                // A builder returns null when its grid is missing or empty, and the init method
                // then returns, so that chart keeps its earlier content.
                yearDetailTv.setText(getDetailText(result));
                initLineChart(yearPassRateChart,getYearPassRateLineDataSets(result));
                initLineChart(areaPassRateChart, getAreaPassRateLineDataSets(result));
                initBarChart(yearApplyCountChart, xLableMonth, getYearApplyCountDataSets(result));
                initBarChart(areaApplyCountChart, xLableArea, getAreaApplyCountDataSets(result));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened before the request, reached through the enclosing
                // fragment's activity.
                LoadingUtils.init(SalesApplyStatisticsYearChartFragment.this.getActivity()).stopLoadingDialog();
            }
        });
    }

    /**
     * Builds text such as areaName + "2017年总计" + a type-specific part. With type 2, planCounts
     * "10" and "5.5" and realCounts "8" and "3", plan is 15.5 and real is 11. per is 1100/15.5 =
     * 70.97, and the result ends with "申请量16个，通过率70.97%". Pattern "0" rounds half-even, so 15.5
     * becomes 16.
     */
    private String getDetailText(QueryStatisticsByYearEntity result){
        if(result==null||result.getTableGrid()==null){
            return "";
        }
        String detailText="";
        // The area name is prefixed only when there is at least one area row.
        if(result.getTableGrid().size()>0){
            detailText=detailText+areaName;
        }
        // Unlike getNetData, there is no default year here. If parsing fails, the year and 年总计 are
        // left out entirely.
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date = formatter.parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            detailText=detailText+sdf.format(date)+"年总计";
        }catch (Exception e){}
        // Plan total over all table rows; planCount may hold decimals, as in the charts, and the
        // total is shown rounded with pattern "0". Empty planCount counts as 0, and any other
        // non-numeric text makes Float.parseFloat throw.
        float plan=0;
        for(int i=0;i<result.getTableGrid().size();i++){
            if(!"".equals(result.getTableGrid().get(i).getPlanCount())){
                plan=plan+Float.parseFloat(result.getTableGrid().get(i).getPlanCount());
            }
        }
        switch (salesSearchType){
            case 1:
                break;
            case 2:
                // realCount is read with Integer.parseInt, so text with a decimal point throws,
                // unlike planCount. Empty text is skipped and counts as 0.
                int real=0;
                for(int i=0;i<result.getTableGrid().size();i++){
                    if(!"".equals(result.getTableGrid().get(i).getRealCount())){
                        real=real+Integer.parseInt(result.getTableGrid().get(i).getRealCount());
                    }
                }
                float per=0;
                // Guards against dividing by zero when every plan is 0 or empty; the rate then
                // shows as 0.00.
                if(plan!=0){
                    per=real*100f/plan;
                }
                detailText=detailText+"申请量"+new DecimalFormat("0").format(plan)+"个，通过率"+new DecimalFormat("0.00").format(per)+"%";
                break;
            case 3:
                break;
            case 4:
                detailText=detailText+"合同量"+new DecimalFormat("0").format(plan)+"个";
                break;
            case 5:
                detailText=detailText+"融资额"+new DecimalFormat("0").format(plan)+"万元";
                break;
            default:
                break;
        }
        return detailText;
    }

    /**
     * One point per lineGrid row at x = row index, with empty arrivalRate plotted as 0.
     * PercentFormatter prints the value as given, rounded to a whole number, with a percent sign.
     * So arrivalRate is shown as though it were already a percentage.
     */
    private List<ILineDataSet> getYearPassRateLineDataSets(QueryStatisticsByYearEntity result){
        if(result==null||result.getLineGrid()==null||result.getLineGrid().size()==0){
            return null;
        }
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < result.getLineGrid().size(); i++) {
            float val=0;
            if(!"".equals(result.getLineGrid().get(i).getArrivalRate())){
                val=Float.parseFloat(result.getLineGrid().get(i).getArrivalRate());
            }
            yVals1.add(new Entry(i, val));
        }
        LineDataSet dataSet = new LineDataSet(yVals1, "年通过率");
        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleSize(3f);
        dataSet.setColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        return dataSets;
    }

    /**
     * Same series as the yearly one, but built from tableGrid, one point per area in row order.
     */
    private List<ILineDataSet> getAreaPassRateLineDataSets(QueryStatisticsByYearEntity result){
        if(result==null||result.getTableGrid()==null||result.getTableGrid().size()==0){
            return null;
        }
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < result.getTableGrid().size(); i++) {
            float val=0;
            if(!"".equals(result.getTableGrid().get(i).getArrivalRate())){
                val=Float.parseFloat(result.getTableGrid().get(i).getArrivalRate());
            }
            yVals1.add(new Entry(i, val));
        }
        LineDataSet dataSet = new LineDataSet(yVals1, "区域通过率");
        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleSize(3f);
        dataSet.setColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
        dataSet.setValueTextSize(10f);
        dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        return dataSets;
    }

    /**
     * Returns a map with keys "DataSet", "BarNum" and "XLable", read back by initBarChart, so the
     * key names must match there. Bar i is month i+1 and holds that month's planCount, with empty
     * text as 0.
     */
    private HashMap<String,Object> getYearApplyCountDataSets(QueryStatisticsByYearEntity result){
        if(result==null||result.getLineGrid()==null||result.getLineGrid().size()==0){
            return null;
        }
        ArrayList<String> xVals1 = new ArrayList<String>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < result.getLineGrid().size(); i++) {
            // month labels: 1月, 2月, ...
            xVals1.add((i + 1) + "月");
            float val=0;
            if(!"".equals(result.getLineGrid().get(i).getPlanCount())){
                val=Float.parseFloat(result.getLineGrid().get(i).getPlanCount());
            }
            yVals1.add(new BarEntry(i, val));
        }
        BarDataSet dataSet1 = new BarDataSet(yVals1, "区域申请数量");
        dataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
        dataSet1.setDrawValues(true);
        dataSet1.setVisible(true);
        dataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        dataSet1.setValueTextSize(9f);
        // Bar values are printed with zero decimal places, so a planCount of 12.6 shows as 13.
        dataSet1.setValueFormatter(new DefaultValueFormatter(0));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(dataSet1);
        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10);

        HashMap<String,Object> dataMap=new HashMap<String, Object>();
        dataMap.put("DataSet", dataSets);
        // BarNum is the row count, and initBarChart uses it to set the x-axis range.
        dataMap.put("BarNum", result.getLineGrid().size());
        dataMap.put("XLable", xVals1);

        return dataMap;
    }

    private HashMap<String,Object> getAreaApplyCountDataSets(QueryStatisticsByYearEntity result){
        if(result==null||result.getTableGrid()==null||result.getTableGrid().size()==0){
            return null;
        }
        ArrayList<String> xVals1 = new ArrayList<String>();
        for (int i = 0; i < result.getTableGrid().size(); i++) {
            // Labels are added in row order, so label i names the area of bar i below.
            xVals1.add(result.getTableGrid().get(i).getArea());
        }
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < result.getTableGrid().size(); i++) {
            float val=0;
            if(!"".equals(result.getTableGrid().get(i).getPlanCount())){
                val=Float.parseFloat(result.getTableGrid().get(i).getPlanCount());
            }
            yVals1.add(new BarEntry(i, val));
        }
        BarDataSet dataSet1 = new BarDataSet(yVals1, "区域申请数量");
        dataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
        dataSet1.setDrawValues(true);
        dataSet1.setVisible(true);
        dataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
        dataSet1.setValueTextSize(9f);
        dataSet1.setValueFormatter(new DefaultValueFormatter(0));
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(dataSet1);
        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setBarWidth(10);

        HashMap<String,Object> dataMap=new HashMap<String, Object>();
        dataMap.put("DataSet", dataSets);
        dataMap.put("BarNum", result.getTableGrid().size());
        dataMap.put("XLable", xVals1);

        return dataMap;
    }

    /**
     * Returns without touching the chart when there is no data. Otherwise it hides every axis,
     * label, grid and the legend, and turns off touch so the chart is static.
     */
    private void initLineChart(LineChart mChart,List<ILineDataSet> dataSets){
        if(dataSets==null){
            return;
        }
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.setDescription("");
        mChart.setAlpha(0.8f);
        mChart.setBorderColor(Color.rgb(0, 0, 255));
        mChart.setBorderWidth(10f);

        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        LineData data = new LineData(dataSets);
        // The count passed to LayoutControl is points per data set. With one data set and 12
        // months, that is 12 / 1 = 12.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), mChart,
                data.getEntryCount() / data.getDataSetCount());

        mChart.setData(data);
        mChart.getLegend().setEnabled(false);
        mChart.animateX(1000);
        mChart.animateY(1000);
        mChart.animateXY(1000, 1000);

        mChart.setScaleMinima((float)0.5, 1f);
        mChart.invalidate();
    }

    /**
     * Axis labels are switched off, and the x labels are drawn into the separate xLableLayout
     * instead. Chart and label row get their width from the same bar count so that label i lines
     * up under bar i.
     */
    private void initBarChart(BarChart mChart,LinearLayout xLableLayout,HashMap<String,Object> dataMap){
        if(dataMap==null){
            return;
        }
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.setNoDataTextDescription("no data to display");
        mChart.setDescription("");

        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(-0.3f);
        // The x range runs from -0.3 to BarNum-1+0.3; for 12 bars that is -0.3 to 11.3. With bar
        // width 0.5, bar 0 spans -0.25 to 0.25, leaving a 0.05 margin at each end.
        xAxis.setAxisMaximum((int)dataMap.get("BarNum")-1+0.3f);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        // These unchecked casts rely on the builders storing an ArrayList<IBarDataSet> under
        // "DataSet" and an ArrayList<String> under "XLable".
        ArrayList<IBarDataSet> dataSets=(ArrayList<IBarDataSet>)dataMap.get("DataSet");
        BarData data = new BarData(dataSets);
        // The chart and the label row get the same count, so the label row is sized from the same
        // number of bars as the chart.
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), mChart,
                data.getEntryCount() / data.getDataSetCount());
        LayoutControl.controlLayoutWidth(getActivity().getWindowManager(),xLableLayout,
                data.getEntryCount() / data.getDataSetCount());
        ArrayList<String> xlable=(ArrayList<String>)dataMap.get("XLable");
        LayoutControl.controlTextShow(getActivity(),getActivity().getWindowManager(),
                xLableLayout,xlable);
        // Each bar takes half of its one-unit slot on the x axis.
        data.setBarWidth((float) 0.5);
        // If setData throws, the method returns before the legend is hidden and before the
        // animation and redraw.
        try{
            mChart.setData(data);
        }catch (Exception e){
            return;
        }

        int dataSetNum=dataSets.size();
        // Grouping applies only to several data sets. Each builder here supplies exactly one, so
        // bars are drawn ungrouped.
        if(dataSetNum>1){
            mChart.groupBars(-0.5f, 0.4f, 0f);
        }
        mChart.getLegend().setEnabled(false);
        mChart.animateY(1000);
        mChart.invalidate();
    }
}
