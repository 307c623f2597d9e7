/*
 * Configures MPAndroidChart bar and line charts from a map that must hold "DataNum" as an Integer,
 * "YMax" as a Float and "DataSet" as a list of data sets. Both charts are zoomed so that about
 * perScreenShowNum categories fill the view, and each x range is padded half a slot on both sides,
 * so bar and line charts built from the same counts line up slot for slot. The setChartSyncDrag
 * overloads then forward touch events between such charts so that dragging one scrolls the others.
 */
package com.cysato.taimengbao.chart;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;

public class ChartUtils {

    /**
     * Categories visible per screen width; it drives both the zoom factor and the minimum axis
     * span.
     */
    private static float perScreenShowNum = 5;
    /**
     * Half a category slot, so index 0 is centred in its slot rather than on the left edge.
     */
    private static float xLeftRight = 0.5f;
    private static float xOffset = 0.01f;

    /**
     * 绘制柱状图
     */
    public static void initBarChart(BarChart barChart, HashMap<String, Object> mHashMap, ArrayList<String> areas, boolean isCompact) {

        if (mHashMap == null) {
            return;
        }

        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.setNoDataTextDescription("no data to display");
        barChart.setDescription("");
        barChart.setNoDataText("");
        barChart.setNoDataTextDescription("");

        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // zoom is relative, so dividing by the current scaleX first resets to 1. Without it a
        // repeat call would compound, for example 2.4 × 2.4. With DataNum 12 the second call then
        // zooms to 12/5 = 2.4, showing about 5 bars.
        barChart.zoom(1 / barChart.getScaleX(), 1, 0, 0);
        barChart.zoom((Integer)mHashMap.get("DataNum") / perScreenShowNum, 1, 0, 0);
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setDragDecelerationFrictionCoef(0f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Labels appear only when category names are supplied.
        if (areas == null) {
            xAxis.setDrawLabels(false);
        } else {
            xAxis.setDrawLabels(true);
        }
        if(!isCompact) {
            xAxis.setPerLabelSize(20);
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        xAxis.setDrawLimitLinesBehindData(true);

        // The axis spans at least perScreenShowNum slots. With DataNum 3 it is [-0.5, 4.5],
        // leaving two empty slots; with DataNum 8 it is [-0.5, 7.5].
        xAxis.setAxisMinimum(-xLeftRight);

        // One label per visible slot, matching perScreenShowNum.
        xAxis.setLabelCount((int) perScreenShowNum);

        if ((Integer) mHashMap.get("DataNum") <= perScreenShowNum) {
            xAxis.setAxisMaximum(perScreenShowNum - xLeftRight);
        } else {
            xAxis.setAxisMaximum((Integer) mHashMap.get("DataNum") - xLeftRight);
        }
        if (areas != null) {
            xAxis.setValueFormatter(new AreaAxisValueFormatter(areas));
        }

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
        // Both y axes share YMax so bars are scaled against the same ceiling. The cast unboxes, so
        // the map value must be a Float.
        leftAxis.setAxisMaxValue((float)mHashMap.get("YMax"));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMaxValue((float)mHashMap.get("YMax"));

        ArrayList<IBarDataSet> sets = (ArrayList<IBarDataSet>) mHashMap.get("DataSet");

        BarData data = new BarData(sets);
        data.setBarWidth(0.3f);

        // If setting data throws, the method returns before grouping, legend, animation and
        // invalidate run.
        try {
            barChart.setData(data);
        } catch (Exception e) {
            return;
        }

        // Group width is sets × (barWidth + barSpace) + groupSpace. With two sets that is 2 × 0.3
        // + 0.4 = 1.0, one x unit, so groups starting at -0.5 fill one slot each.
        if (sets.size() > 1) {
            barChart.groupBars(-0.5f, 0.4f, 0f);
        }

        barChart.getLegend().setEnabled(false);
        barChart.animateY(1000);
        barChart.invalidate();

    }

    /**
     * 绘制折线图
     */
    public static void initLineChart(LineChart mLineChart, HashMap<String, Object> mHashMap) {

        // A null map leaves the chart untouched.
        if (mHashMap == null) {
            return;
        }

        mLineChart.setLogEnabled(true);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDescription("");
        mLineChart.setNoDataText("");
        mLineChart.setNoDataTextDescription("");
        mLineChart.setAlpha(0.8F);
        mLineChart.setBorderColor(Color.rgb(0x00, 0x00, 0xFF));
        mLineChart.setBorderWidth(10);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);
        mLineChart.setDoubleTapToZoomEnabled(false);
        // Same reset-then-zoom as the bar chart, so a line chart with the same DataNum scrolls by
        // the same amount per category.
        mLineChart.zoom(1 / mLineChart.getScaleX(), 1, 0, 0);
        mLineChart.zoom((Integer) mHashMap.get("DataNum") / perScreenShowNum, 1, 0, 0);
        mLineChart.setHighlightPerTapEnabled(false);
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setDragDecelerationFrictionCoef(0f);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // X labels are always hidden here.
        xAxis.setDrawLabels(false);
        xAxis.setAxisMinimum(-xLeftRight);
        // Same range rule as the bar chart, keeping points aligned with bar slots.
        if ((Integer) mHashMap.get("DataNum") <= perScreenShowNum) {
            xAxis.setAxisMaximum(perScreenShowNum - xLeftRight);
        } else {
            xAxis.setAxisMaximum((Integer) mHashMap.get("DataNum") - xLeftRight);
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaxValue((float)mHashMap.get("YMax"));

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMaxValue((float)mHashMap.get("YMax"));

        ArrayList<ILineDataSet> sets = (ArrayList<ILineDataSet>) mHashMap.get("DataSet");

        LineData data = new LineData(sets);

        mLineChart.setData(data);

        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateX(1000);
        mLineChart.animateY(1000);
        mLineChart.animateXY(1000, 1000);
        mLineChart.setScaleMinima(0.5f, 1f);
        mLineChart.invalidate();

    }

    /**
     * 折线图和柱状图同步
     */
    public static void setChartSyncDrag(final LineChart mLineChart, final BarChart mBarChart) {

        // Each listener replays the event on the other chart and returns false, so the touched
        // chart still handles it too. Calling onTouchEvent directly bypasses the other chart's
        // OnTouchListener, so the forwarding does not bounce back in a loop.
        mLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBarChart.onTouchEvent(event);
                return false;
            }
        });

        mBarChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLineChart.onTouchEvent(event);
                return false;
            }
        });

    }

    /**
     * 折线图和折线图以及柱状图同步
     */
    public static void setChartSyncDrag(final LineChart firstLineChart, final LineChart secondLineChart, final BarChart mBarChart) {

        // Each of the three charts forwards its touch events to the other two, so dragging any one
        // moves all three.
        firstLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                secondLineChart.onTouchEvent(event);
                mBarChart.onTouchEvent(event);
                return false;
            }
        });

        secondLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstLineChart.onTouchEvent(event);
                mBarChart.onTouchEvent(event);
                return false;
            }
        });

        mBarChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstLineChart.onTouchEvent(event);
                secondLineChart.onTouchEvent(event);
                return false;
            }
        });

    }

}
