/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart drawn on a Canvas: x labels from the x axis formatter, y axes, legend and description,
 * with the data drawn by the subclass. The x range can be zoomed and then dragged sideways; both
 * y axes share the left axis range.
 */
public abstract class BarLineChartBase<D extends ChartData<?>> extends View {

    protected D mData;
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    /** Animation phases: the share of points drawn and the share of their height. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mLogEnabled;
    private float mDragDecelerationFrictionCoef = 0.9f;

    private float mXMin;
    private float mXMax = 1f;
    private float mYMin;
    private float mYMax = 1f;
    private float mZoomX = 1f;
    private float mMinZoomX = 1f;
    private float mTransX;
    private float mLastTouchX;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Draws the sets inside {@link #mContent}, using {@link #xToPixel} and {@link #yToPixel}. */
    protected abstract void drawData(Canvas canvas);

    public void setData(D data) {
        mData = data;
        invalidate();
    }

    public D getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Text drawn at the bottom right; empty draws nothing. */
    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    /** Text drawn in the middle while there is no data. */
    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /** Second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept for the callers: this chart zooms only through {@link #zoom}. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept for the callers: this chart zooms only through {@link #zoom}. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Kept for the callers: this chart zooms only through {@link #zoom}. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Kept for the callers: this chart highlights nothing. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Kept for the callers: this chart highlights nothing. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Kept for the callers: this chart writes no log. */
    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /** Kept for the callers: a drag stops when the finger stops. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** The smallest x zoom; a smaller current zoom grows to it. The y zoom stays 1. */
    public void setScaleMinima(float scaleX, float scaleY) {
        mMinZoomX = scaleX;
        if (mZoomX < scaleX) {
            mZoomX = scaleX;
        }
        clampTranslation();
        invalidate();
    }

    /**
     * Multiplies the x zoom by scaleX (not below the minimum zoom), keeping the pixel x where it
     * is. The y zoom stays 1.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float zoom = Math.max(mMinZoomX, mZoomX * scaleX);
        float anchor = x - mContent.left;
        mTransX = anchor - (anchor - mTransX) * (zoom / mZoomX);
        mZoomX = zoom;
        clampTranslation();
        invalidate();
    }

    /** The current x zoom of the chart. */
    @Override
    public float getScaleX() {
        return mZoomX;
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(true, durationMillisX);
        animatePhase(false, durationMillisY);
    }

    private void animatePhase(final boolean xPhase, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (xPhase) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** A drag moves a zoomed chart sideways. Other charts may pass their events on here. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                if (mDragEnabled && mZoomX > 1f && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled) {
                    mTransX += event.getX() - mLastTouchX;
                    clampTranslation();
                    invalidate();
                }
                mLastTouchX = event.getX();
                return true;
            default:
                return true;
        }
    }

    private void clampTranslation() {
        float width = mContent.width() > 0 ? mContent.width() : getWidth();
        float min = Math.min(0f, width - width * mZoomX);
        mTransX = Math.max(min, Math.min(0f, mTransX));
    }

    protected float xToPixel(float x) {
        return mContent.left + mTransX + (x - mXMin) / (mXMax - mXMin) * mContent.width() * mZoomX;
    }

    /** Pixel y of a data value, scaled by the y animation phase. */
    protected float yToPixel(float y) {
        return axisYToPixel(y * mPhaseY);
    }

    private float axisYToPixel(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Number of entries of a set drawn at the current x animation phase. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    /** Draws the value text of an entry centred on px with its baseline at py (moved by vy). */
    protected void drawValue(Canvas canvas, IDataSet<?> set, Entry entry, float px, float py) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        // The fallback pattern always shows at most one decimal. MPAndroidChart's default
        // formatter picks its number of decimals from the data.
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(entry.getY(), entry)
                : new DecimalFormat("###,###,##0.#").format(entry.getY());
        mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, px, py + entry.getVy() * mDensity, mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setAxisTextPaint();
        float textSize = mTextPaint.getTextSize();
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = getHeight() / 2f;
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, y, mTextPaint);
            }
            if (!TextUtils.isEmpty(mNoDataTextDescription)) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + textSize * 1.5f, mTextPaint);
            }
            return;
        }
        computeRanges();
        List<Float> xLabels = xLabelPositions();
        computeContent(xLabels, textSize);
        clampTranslation();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth * mDensity);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);

        canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        drawXAxis(canvas, xLabels);
        drawData(canvas);
        canvas.restore();

        setAxisTextPaint();
        float bottom = getHeight() - getPaddingBottom() - 5 * mDensity;
        if (!TextUtils.isEmpty(mDescription)) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 5 * mDensity, bottom, mTextPaint);
            bottom -= textSize * 1.5f;
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, bottom, textSize);
        }
    }

    private void setAxisTextPaint() {
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setColor(Color.DKGRAY);
    }

    private void computeRanges() {
        // Both chart types get half a unit of x space on each side of the data. MPAndroidChart
        // pads only bar charts, by half the bar width, and leaves a line chart's x range at its
        // data bounds.
        mXMin = mXAxis.getAxisMinimum(mData.getBound(true, false) - 0.5f);
        mXMax = mXAxis.getAxisMaximum(mData.getBound(true, true) + 0.5f);
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        float dataYMax = mData.getBound(false, true);
        mYMin = mAxisLeft.getAxisMinimum(Math.min(0f, mData.getBound(false, false)));
        // Without a set maximum, the top is the data maximum times 1.15, or 1 when no value is
        // positive. MPAndroidChart instead adds the axis's space-top share of the value range, 10
        // percent by default, above the data maximum.
        mYMax = mAxisLeft.getAxisMaximum(dataYMax > 0 ? dataYMax * 1.15f : 1f);
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    /** Whole x values from the range start, about labelCount of them per screen width. */
    private List<Float> xLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float visibleRange = (mXMax - mXMin) / mZoomX;
        // Labels here fall only on whole x values, stepped by a whole number. MPAndroidChart
        // computes a rounded interval that can be fractional unless a granularity is set.
        int step = Math.max(1, (int) Math.ceil(visibleRange / mXAxis.getLabelCount()));
        // "+ 0f" turns a -0 start into 0.
        for (float x = (float) Math.ceil(mXMin) + 0f; x <= mXMax; x += step) {
            positions.add(x);
        }
        return positions;
    }

    private void computeContent(List<Float> xLabels, float textSize) {
        float left = getPaddingLeft() + 5 * mDensity;
        float right = getWidth() - getPaddingRight() - 5 * mDensity;
        float top = getPaddingTop() + textSize * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - 5 * mDensity;
        if (mAxisLeft.isDrawLabelsEnabled()) {
            left += mTextPaint.measureText(mAxisLeft.getFormattedLabel(mYMax)) + 4 * mDensity;
        }
        if (mAxisRight.isDrawLabelsEnabled()) {
            right -= mTextPaint.measureText(mAxisRight.getFormattedLabel(mYMax)) + 4 * mDensity;
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            float height = xLabelHeight(xLabels, textSize);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= height;
            } else {
                top += height;
            }
        }
        if (!TextUtils.isEmpty(mDescription)) {
            bottom -= textSize * 1.5f;
        }
        if (mLegend.isEnabled()) {
            bottom -= textSize * 2f;
        }
        mContent.set(left, top, right, Math.max(top + 1, bottom));
    }

    private float xLabelHeight(List<Float> xLabels, float textSize) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        if (mXAxis.getPerLabelSize() > 0 && formatter != null) {
            return formatter.getLongestLableLength() * mXAxis.getPerLabelSize() * mDensity + 4 * mDensity;
        }
        float widest = 0f;
        if (mXAxis.getLabelRotationAngle() != 0f) {
            for (Float x : xLabels) {
                widest = Math.max(widest, mTextPaint.measureText(mXAxis.getFormattedLabel(x)));
            }
        }
        return textSize * 1.5f + widest * Math.abs((float) Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle())));
    }

    private void drawXAxis(Canvas canvas, List<Float> xLabels) {
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mContent.bottom : mContent.top;
        float textSize = mTextPaint.getTextSize();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mDensity);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
        for (Float x : xLabels) {
            float px = xToPixel(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            if (!mXAxis.isDrawLabelsEnabled()) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(x);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (!bottom) {
                canvas.drawText(label, px, axisY - 4 * mDensity, mTextPaint);
            } else if (mXAxis.getPerLabelSize() > 0 && mXAxis.getValueFormatter() != null) {
                float line = mXAxis.getPerLabelSize() * mDensity;
                for (int i = 0; i < label.length(); i++) {
                    canvas.drawText(label.substring(i, i + 1), px, axisY + (i + 1) * line, mTextPaint);
                }
            } else if (mXAxis.getLabelRotationAngle() != 0f) {
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), px, axisY + 4 * mDensity);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, px, axisY + 4 * mDensity + textSize / 3f, mTextPaint);
                canvas.restore();
            } else {
                canvas.drawText(label, px, axisY + textSize * 1.2f, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        float axisX = left ? mContent.left : mContent.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mDensity);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mPaint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            float zeroY = axisYToPixel(0f);
            canvas.drawLine(mContent.left, zeroY, mContent.right, zeroY, mPaint);
        }
        int count = Math.max(2, axis.getLabelCount());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels here are exactly count values evenly spaced from mYMin to mYMax, so they can
            // land on uneven numbers. MPAndroidChart rounds the label step to a significant value
            // and places labels on multiples of it.
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float py = axisYToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float tx = left ? axisX - 4 * mDensity : axisX + 4 * mDensity;
                canvas.drawText(axis.getFormattedLabel(value), tx, py + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float baseline, float textSize) {
        float x = getPaddingLeft() + 5 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<?> set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, mPaint);
            x += textSize * 1.2f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + textSize;
        }
    }
}
