/*
 * Draws a circular progress ring: a full grey circle under a coloured arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to progress out of 100, with the percentage centred
 * inside. setProgress clamps and stores the value and schedules a redraw, and onDraw reads it to
 * size the arc and the text.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出进度弧，中间显示百分比。进度范围 0-100。
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;

    /**
     * Used for both the grey track and the progress arc; onDraw sets its colour before each of the
     * two draws.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#037BFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * May be called from a download thread; the bar redraws on the UI thread.
     */
    public void setProgress(int progress) {
        // Clamped so the sweep stays within 0-360 degrees; e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when the content square is no larger than the stroke, which would give
        // a zero or negative radius.
        if (size <= stroke) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so half the stroke is taken off each side to keep the
        // ring inside the view; e.g. size 100 and stroke 6 give radius 47.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        ringPaint.setColor(Color.parseColor("#037BFF"));
        // -90 degrees is the top of the circle; e.g. progress 25 sweeps 90 degrees, to three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, ringPaint);

        // The text scales with the ring, at 60% of the radius.
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs on cy instead of putting the
        // baseline there.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
