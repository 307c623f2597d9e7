/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Turns entry values into the texts drawn beside bars and points.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry);
}
