/*
 * Overlay for card recognition that dims everything outside a centred frame, marks the frame's
 * corners and draws a horizontal scan line inside it. computeFrame sizes the frame from
 * frameRatio, either when initFinder gets the preview size or lazily from the view's own size when
 * getFinder finds the frame empty. Subclasses change frameRatio in their constructors and may move
 * lineOffset directly, and onDraw reads both through getFinder on every draw.
 */
package com.cysato.taimengbao.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 银行卡识别的取景框：盖在相机预览上，框外变暗，框的四角加粗，框内画一条扫描线。
 * initFinder 按预览大小算出居中的取景框（银行卡比例 85.6 : 54），getFinder() 返回它，
 * setLineRect(y) 把扫描线放到框顶往下 y 像素处，0 表示不画。
 */
public class ViewfinderView extends View {

    /** 取景框的宽高比 */
    protected float frameRatio = 85.6f / 54f;
    /**
     * Only computeFrame writes this rectangle, and callers receive copies of it from getFinder.
     */
    protected final Rect frame = new Rect();
    /**
     * Scan line distance in pixels below the frame top; any value outside 1 to height-1 hides the
     * line.
     */
    protected int lineOffset = 0;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float cornerLength;
    private final float cornerWidth;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.parseColor("#00ff00"));
        framePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#00ff00"));
        cornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        cornerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    /**
     * Lays the frame out in a preview of width x height: 80% of the smaller fitting side, centred.
     */
    public void initFinder(int width, int height, Handler handler) {
        computeFrame(width, height);
        invalidate();
    }

    private void computeFrame(int width, int height) {
        // Example: a 1000x800 preview gives a width of 800 and a height of 800/1.585, about 504,
        // which is under the 640 cap, so the frame is 800x504 with its top-left corner at
        // (100,148).
        int frameWidth = (int) (width * 0.8f);
        int frameHeight = (int) (frameWidth / frameRatio);
        // In a wide, short preview the height cap applies and the width is recomputed from it;
        // 1000x400 gives a height of 320 and a width of 507.
        if (frameHeight > height * 0.8f) {
            frameHeight = (int) (height * 0.8f);
            frameWidth = (int) (frameHeight * frameRatio);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * @return the frame in this view's coordinates
     */
    public Rect getFinder() {
        // Computes the frame from this view's size when initFinder has not run; before layout the
        // width is 0 and the frame stays empty.
        if (frame.isEmpty() && getWidth() > 0) {
            computeFrame(getWidth(), getHeight());
        }
        // A copy, so callers cannot alter the shared frame.
        return new Rect(frame);
    }

    public void setLineRect(int value) {
        lineOffset = value;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect finder = getFinder();
        // Before a frame exists nothing is drawn, not even the mask.
        if (finder.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The bands above and below span the full width, and the side pieces span only the frame
        // height, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, finder.top, maskPaint);
        canvas.drawRect(0, finder.bottom, width, height, maskPaint);
        canvas.drawRect(0, finder.top, finder.left, finder.bottom, maskPaint);
        canvas.drawRect(finder.right, finder.top, width, finder.bottom, maskPaint);

        // 四个角
        float l = finder.left;
        float t = finder.top;
        float r = finder.right;
        float b = finder.bottom;
        // Each corner is two bars, one horizontal and one vertical, cornerLength long and
        // cornerWidth thick, lying inside the frame edges.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, framePaint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, framePaint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, framePaint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, framePaint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, framePaint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, framePaint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, framePaint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, framePaint);

        // The line is inset by cornerWidth at each end, so it starts and stops at the inner edge
        // of the vertical corner bars.
        if (lineOffset > 0 && lineOffset < finder.height()) {
            float y = finder.top + lineOffset;
            canvas.drawLine(l + cornerWidth, y, r - cornerWidth, y, linePaint);
        }
    }
}
