/*
 * Letter index bar: it draws its letters in equal cells down the view and, while a finger is down,
 * maps the finger's y position to a cell, highlights that letter and reports it to the listener.
 * choose holds the highlighted index and is shared by drawing and touch handling. cellHeight and
 * topOffset give both the same geometry, so a touch lands on the letter drawn under it.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引条：竖排画出索引字母，手指按下或滑过某个字母时回调它和它的下标。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, int position);
    }

    /**
     * Default index: A to Z followed by "#"; setIndexText replaces it as a whole.
     */
    private List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 替换索引字母，例如只列出数据里出现的分组字母。
     */
    public void setIndexText(ArrayList<String> indexText) {
        // Copied, so later changes to the caller's list cannot shift the cells; null gives an
        // empty bar.
        letters = indexText == null ? new ArrayList<String>() : new ArrayList<>(indexText);
        // Reset because the old index may be out of range or point at another letter in the new
        // list.
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * Height of one letter's cell: the bar's height shared out, but at most 24dp so a short list
     * stays compact; the letters are then centred vertically.
     */
    private float cellHeight() {
        if (letters.isEmpty()) {
            return 0;
        }
        float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // E.g. 27 letters in a 540px bar give 20px cells; in a taller bar the 24dp cap wins.
        return Math.min(max, (float) getHeight() / letters.size());
    }

    private float topOffset() {
        // Half of the unused height, so capped cells sit centred; it is zero when the cells fill
        // the bar.
        return (getHeight() - cellHeight() * letters.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float top = topOffset();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#037BFF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float x = getWidth() / 2f;
            // Centre of cell i, moved by half of ascent plus descent so the middle of the text,
            // not its baseline, sits there.
            float y = top + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float cell = cellHeight();
        // The cast truncates toward zero, so a touch up to one cell above the first letter still
        // maps to index 0; farther above gives a negative index, which the default branch ignores.
        int index = cell <= 0 ? -1 : (int) ((event.getY() - topOffset()) / cell);
        switch (action) {
            // Lifting or cancelling clears the highlight and the background but sends no callback.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                break;
            default:
                setBackgroundColor(0x22000000);
                // Reports only when the finger reaches a different valid cell, so sliding within
                // one letter fires once.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters.get(index), index);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so the bar keeps getting the moves and the final up of the
        // whole gesture.
        return true;
    }
}
