/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right of the chart).
 */
public class YAxis extends AxisBase {

    private boolean mDrawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Older name of {@link #setAxisMaximum(float)}. */
    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }
}
