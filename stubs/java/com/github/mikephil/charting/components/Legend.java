/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.components;

/**
 * The row of set colours and labels under the chart.
 */
public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
