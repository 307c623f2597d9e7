/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Formats values with the given format and a percent sign, e.g. 5.23 gives "5.23 %".
 */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public PercentFormatter(DecimalFormat format) {
        mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry) {
        return mFormat.format(value) + " %";
    }
}
