/*
 * Maps x-axis positions of an MPAndroidChart axis to category labels by rounding the position to
 * the nearest list index. Positions outside the list get an empty label, and the longest label
 * length is reported to the chart.
 */
package com.cysato.taimengbao.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class AreaAxisValueFormatter implements IAxisValueFormatter {
    protected ArrayList<String> areas = new ArrayList<>();

    public AreaAxisValueFormatter() {
    }

    public AreaAxisValueFormatter(ArrayList<String> areas) {
        this.areas = areas;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // 四舍五入到最近的下标
        int num = (int)(value + 0.5);

        // The cast truncates toward zero, so 2.4 becomes (int)2.9 = 2, and -1.2 becomes (int)-0.7
        // = 0. Every value in (-1.5, 0.5) therefore shows the first label, while -1.5 gives -1 and
        // an empty string.
        if (num < areas.size() && num >= 0) {
            return areas.get(num);
        } else {
            return "";
        }

    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    /**
     * Counts characters of the longest label; returns 0 for an empty list.
     */
    @Override
    public int getLongestLableLength() {
        int longestLength = 0;
        for (int i = 0; i < areas.size(); i++) {
            if (longestLength < areas.get(i).length()) {
                longestLength = areas.get(i).length();
            }
        }
        return longestLength;
    }
}
