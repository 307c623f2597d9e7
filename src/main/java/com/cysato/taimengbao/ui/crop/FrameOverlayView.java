/*
 * Dims everything outside a movable rectangle, draws its white border, and lets the user resize
 * the rectangle by dragging one of its four corners. The rectangle is created centered in
 * onSizeChanged, changed only by corner drags in onTouchEvent, and read by getFrameRect as whole
 * view pixels. A touch that does not start near a corner is refused on ACTION_DOWN, so this view
 * gets nothing more from that gesture.
 */
package com.cysato.taimengbao.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 盖在 CropView 上的取景框：框外变暗，框的四个角可以拖动调整大小。getFrameRect() 给出当前的框。
 * Touches away from the corners fall through to the CropView below.
 */
public class FrameOverlayView extends View {

    /**
     * Frame in view coordinates. It is rebuilt on every size change, which discards any drags made
     * before.
     */
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square hit area centered on each corner.
     */
    private float cornerTouchSize;
    /**
     * Smallest width and height a corner drag may leave the frame.
     */
    private float minFrameSize;
    /** 正在拖动的角：0 左上，1 右上，2 左下，3 右下，-1 无 */
    private int dragCorner = -1;

    public FrameOverlayView(Context context) {
        super(context);
        init();
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A translucent black, so the image beneath stays visible but dimmed.
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(2));
        cornerTouchSize = dp(30);
        minFrameSize = dp(60);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始框：宽 80%，高 60%，居中
        float frameWidth = w * 0.8f;
        float frameHeight = h * 0.6f;
        // For a 1000x2000 view, the frame is 800x1200, set to (100, 400, 900, 1600).
        frame.set((w - frameWidth) / 2f, (h - frameHeight) / 2f, (w + frameWidth) / 2f, (h + frameHeight) / 2f);
    }

    public Rect getFrameRect() {
        // The casts truncate the float edges, so the returned rectangle can be up to a pixel
        // smaller than the drawn one.
        return new Rect((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
    }

    private int cornerAt(float x, float y) {
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // Corners are tested in index order and the first hit wins, giving a stable choice if
            // hit areas overlap on a small frame.
            if (Math.abs(x - corners[i][0]) < cornerTouchSize && Math.abs(y - corners[i][1]) < cornerTouchSize) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping the touch to the view's bounds keeps a dragged edge from leaving the view.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                // Returning false for a touch away from the corners lets the event go to the view
                // beneath.
                return dragCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == -1) {
                    return false;
                }
                if (dragCorner == 0 || dragCorner == 2) {
                    // The dragged side follows the finger but stays at least minFrameSize from the
                    // opposite side. With right at 900 and a minimum of 180 px, dragging the left
                    // edge to 800 gives left = min(800, 720) = 720.
                    frame.left = Math.min(x, frame.right - minFrameSize);
                } else {
                    frame.right = Math.max(x, frame.left + minFrameSize);
                }
                // The vertical edge is chosen the same way: corners 0 and 1 move the top, corners
                // 2 and 3 move the bottom.
                if (dragCorner == 0 || dragCorner == 1) {
                    frame.top = Math.min(y, frame.bottom - minFrameSize);
                } else {
                    frame.bottom = Math.max(y, frame.top + minFrameSize);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether a drag was active before it is cleared, so only gestures this
                // view claimed are consumed.
                boolean handled = dragCorner != -1;
                dragCorner = -1;
                return handled;
            default:
                // Extra pointer events during a drag stay with this view.
                return dragCorner != -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top and bottom bands span the full width, while the left and right bands cover only the
        // frame's height. The four bands never overlap, so the dimming is even.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        // The stroke is centered on the frame's edges, so half of it falls inside the cropped
        // area.
        canvas.drawRect(frame, borderPaint);
    }
}
