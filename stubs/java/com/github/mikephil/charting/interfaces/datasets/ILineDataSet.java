/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A set of points joined by a line.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    int getCircleColor();

    /** Circle radius in dp. */
    float getCircleRadius();

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();
}
