/*
 * Shows one decoded image that the user can pan with any number of fingers and pinch to zoom, and
 * cuts out the part of it under a rectangle given in view coordinates. All placement lives in one
 * Matrix that maps bitmap pixels to view pixels. fitCenter resets it to a centered fit, the
 * gestures add scale and translation to it, onDraw draws through it, and crop inverts it. Because
 * setFilePath may decode at a reduced sample size, crop returns pixels of the decoded bitmap, not
 * of the file.
 */
package com.cysato.taimengbao.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪页的图片层：显示一张图片（居中完整显示，可双指缩放、单指拖动），
 * crop(Rect) 按屏幕上的一个框（通常是 FrameOverlayView 的 getFrameRect()）从原图裁出对应部分。
 */
public class CropView extends View {

    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view pixels. Gestures only post-concatenate onto it, so each pan or
     * zoom is applied in screen space on top of the earlier ones.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Pointer count seen on the previous event. When the count changes, the pan origin is moved to
     * the new centroid so the image does not jump.
     */
    private int lastPointerCount;

    public CropView(Context context) {
        super(context);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scaling about the gesture's focus point keeps the spot between the fingers fixed
                // on screen while everything else grows or shrinks around it.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /**
     * 读入图片文件。大图按屏幕尺寸缩小采样，避免占用过多内存。
     */
    public void setFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 2;
        int sample = 1;
        // The sample doubles while the next halving would still be at least maxSide. With maxSide
        // 4800 and a 12000 px side: 12000/2 = 6000 ≥ 4800 gives sample 2, then 12000/4 = 3000
        // stops, so the decoded side is 6000.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // decodeFile returns null when the file cannot be decoded. fitCenter then leaves the
        // identity matrix, and onDraw and crop treat the view as empty.
        bitmap = BitmapFactory.decodeFile(path, options);
        // Any zoom or pan from the previous image is discarded.
        fitCenter();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size. This call also places an image set before the first
        // layout, when fitCenter returned early on a zero width.
        fitCenter();
    }

    private void fitCenter() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio keeps the whole image visible. For a 1000x1500 view and a 2000x2000
        // bitmap, scale is min(0.5, 0.75) = 0.5, the image is 1000x1000, and the next step offsets
        // it by (0, 250).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    /**
     * @param frame a rectangle in this view's coordinates
     * @return the part of the image under the frame, at the image's own resolution; null when no
     *         image is loaded or the frame misses the image
     */
    public Bitmap crop(Rect frame) {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, so the frame lands on the same
        // pixels the user sees beneath it.
        matrix.invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // The casts truncate toward zero, so a fractional edge rounds inward on the right and
        // bottom and outward on the left and top for positive values.
        Rect bounds = new Rect((int) source.left, (int) source.top, (int) source.right, (int) source.bottom);
        // intersect clips the rectangle to the bitmap and returns false when they do not overlap.
        // isEmpty then catches a clip that is zero pixels wide or tall.
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || bounds.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. The code below still pans by the centroid, so a
        // two-finger gesture zooms and drags at once.
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        // Pans follow the centroid of all pointers, so the image moves smoothly as fingers are
        // added or lifted.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = count;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves the image by the centroid's change since the last event, then stores the
                // centroid as the new origin.
                matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the count forces the next ACTION_DOWN to rebase the origin. Without
                // this, a new one-finger touch would pan from where the last gesture ended.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
