/* Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): a small working replacement written for this project. */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cysato.taimengbao.R;

import java.text.DecimalFormat;

/**
 * A SeekBar that stops on ticks and writes each tick's text under the track. The ticks come from
 * customTickTexts(), or from the XML attributes isb_ticks_count (at least 2), isb_min and isb_max
 * (tick i reads min + i * (max - min) / (count - 1)); isb_progress is the tick shown first.
 */
public class IndicatorSeekBar extends SeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTickTexts;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        float min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0f);
        float max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f);
        // A count below 2 becomes 2, so the bar always stops on ticks; the library makes a
        // continuous bar for count 0.
        int ticks = Math.max(2, a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 2));
        int progress = a.getInt(R.styleable.IndicatorSeekBar_isb_progress, 0);
        a.recycle();

        String[] texts = new String[ticks];
        DecimalFormat format = new DecimalFormat("0.##");
        for (int i = 0; i < ticks; i++) {
            texts[i] = format.format(min + i * (max - min) / (ticks - 1));
        }
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + (int) (mTextPaint.getTextSize() * 1.5f));
        customTickTexts(texts);
        // isb_progress is read as a tick index, not as a value between isb_min and isb_max as in
        // the library.
        setProgress(progress);

        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // Progress here is the tick index: for min 0, max 100 and 5 ticks, the third
                    // tick gives 2, with text 50.
                    mListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, mTickTexts[progress]));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    /** One tick per text, the thumb on the first. */
    public void customTickTexts(String[] tickTexts) {
        mTickTexts = tickTexts;
        setMax(Math.max(0, tickTexts.length - 1));
        setProgress(0);
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTickTexts == null || mTickTexts.length == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - mTextPaint.getTextSize() * 0.4f;
        for (int i = 0; i < mTickTexts.length; i++) {
            float x = mTickTexts.length == 1 ? left + width / 2 : left + width * i / (mTickTexts.length - 1);
            canvas.drawText(mTickTexts[i], x, y, mTextPaint);
        }
    }
}
