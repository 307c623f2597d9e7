/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Lines through the entries of each set, with optional circles, a filled area down to zero and
 * value texts above the points.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = visibleCount(set);
            if (!set.isVisible() || count == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                if (i == 0) {
                    line.moveTo(xToPixel(entry.getX()), yToPixel(entry.getY()));
                } else {
                    line.lineTo(xToPixel(entry.getX()), yToPixel(entry.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                float zeroY = yToPixel(0f);
                fill.lineTo(xToPixel(set.getEntryForIndex(count - 1).getX()), zeroY);
                fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), zeroY);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill uses the line colour at fixed alpha 0x55. MPAndroidChart fills with a
                // separately set fill colour, light blue by default.
                mPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(line, mPaint);

            float radius = set.isDrawCirclesEnabled() ? set.getCircleRadius() * mDensity : 0f;
            mPaint.setStyle(Paint.Style.FILL);
            // Circles are drawn solid here. MPAndroidChart draws them with a hole by default.
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                float px = xToPixel(entry.getX());
                float py = yToPixel(entry.getY());
                if (radius > 0) {
                    canvas.drawCircle(px, py, radius, mPaint);
                }
                drawValue(canvas, set, entry, px, py - radius - 4 * mDensity);
            }
        }
    }
}
