/*
 * Shows an image under a square crop frame that is as wide as the view minus 20dp on each side and
 * centred vertically, and darkens everything outside the frame. initMatrix scales the image so it
 * just covers the square, and runs again whenever a drawable is set or the view changes size.
 * Pinches and one-finger drags then change the shared mMatrix, and checkBorder shifts it back
 * after each change so no image edge moves inside the square. clip renders the square's content
 * into a new bitmap.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 头像裁剪用的图片控件：中间是一个正方形裁剪框，框外变暗；图片可双指缩放、单指拖动，
 * 但始终铺满裁剪框。clip() 返回框内的图像。
 */
public class ClipZoomImageView extends AppCompatImageView {

    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    private Paint mMaskPaint;
    private Paint mBorderPaint;
    private int mHorizontalPadding;
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Scale at which the image just covers the square; pinch zoom is held between this value and
     * four times it.
     */
    private float mMinScale = 1f;
    /**
     * Set once the fitted matrix is applied, so later calls keep the user's zoom; cleared when the
     * drawable or size changes so the fit is recomputed.
     */
    private boolean mInitialized = false;
    private float mLastX;
    private float mLastY;
    /**
     * Finger count of the previous event; a change resets the drag origin, so adding or lifting a
     * finger does not make the image jump.
     */
    private int mLastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mMaskPaint = new Paint();
        mMaskPaint.setColor(0x99000000);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return true;
                }
                float current = getScale();
                float factor = detector.getScaleFactor();
                float maxScale = mMinScale * 4;
                // 缩放限制在 [最小铺满比例, 4 倍] 之间
                if (current * factor < mMinScale) {
                    // Clamps to land exactly on the limit: with mMinScale 0.5, current 0.6 and
                    // factor 0.5, the result 0.3 is too small, so the factor becomes 0.5 / 0.6,
                    // about 0.833.
                    factor = mMinScale / current;
                } else if (current * factor > maxScale) {
                    factor = maxScale / current;
                }
                // Scaling about the gesture focus keeps the point under the fingers still;
                // checkBorder must follow because shrinking can pull an edge inside the square.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBorder();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * 图片的原始宽高，用于在图片本身没有固有尺寸时计算初始缩放。
     */
    public void setLoacation(int width, int height) {
        // These values are read only by initMatrix, so they take effect at the next
        // setImageDrawable or size change.
        mImageWidth = width;
        mImageHeight = height;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调到这里，那时字段还没初始化
        if (mMatrix != null) {
            mInitialized = false;
            initMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mInitialized = false;
        initMatrix();
    }

    private int clipSize() {
        return getWidth() - 2 * mHorizontalPadding;
    }

    private RectF clipRect() {
        float size = clipSize();
        float top = (getHeight() - size) / 2f;
        return new RectF(mHorizontalPadding, top, mHorizontalPadding + size, top + size);
    }

    /**
     * Scales the image so it just covers the clip square and centres it.
     */
    private void initMatrix() {
        Drawable drawable = getDrawable();
        // Returns early until there is a drawable, a width and a positive square.
        if (mInitialized || drawable == null || getWidth() == 0 || clipSize() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : mImageWidth;
        int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : mImageHeight;
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float size = clipSize();
        // The larger ratio makes the shorter side exactly fill the square: a 400x800 image in a
        // 600px square scales by max(1.5, 0.75) = 1.5 to 600x1200, and the translate centres it so
        // the overflow is split evenly.
        mMinScale = Math.max(size / dw, size / dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2f, (getHeight() - dh * mMinScale) / 2f);
        setImageMatrix(mMatrix);
        mInitialized = true;
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Scaling is always uniform here, so the X scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's bounds through the matrix to get the image's on-screen rectangle
            // in view coordinates.
            mMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * 拖动或缩放后，不让裁剪框内出现空白。
     */
    private void checkBorder() {
        RectF rect = getMatrixRect();
        RectF clip = clipRect();
        float dx = 0;
        float dy = 0;
        // Moves the image back only as far as needed on each axis; e.g. an image left edge at 30
        // with the square's left at 20 gives dx = -10.
        if (rect.left > clip.left) {
            dx = clip.left - rect.left;
        } else if (rect.right < clip.right) {
            dx = clip.right - rect.right;
        }
        if (rect.top > clip.top) {
            dy = clip.top - rect.top;
        } else if (rect.bottom < clip.bottom) {
            dy = clip.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first; the drag below still runs during a pinch and
        // follows the midpoint of the fingers.
        mScaleDetector.onTouchEvent(event);
        // 多指时以各指中点为准
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
        }
        mLastPointerCount = pointerCount;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBorder();
                    setImageMatrix(mMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forces the first event of the next gesture to reset the drag origin.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipSize() <= 0) {
            return;
        }
        RectF clip = clipRect();
        // 框外四块变暗
        canvas.drawRect(0, 0, getWidth(), clip.top, mMaskPaint);
        canvas.drawRect(0, clip.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, clip.top, clip.left, clip.bottom, mMaskPaint);
        canvas.drawRect(clip.right, clip.top, getWidth(), clip.bottom, mMaskPaint);
        // The white outline is drawn last, on top of the image and the mask.
        canvas.drawRect(clip, mBorderPaint);
    }

    /**
     * @return the part of the image inside the clip square, at the size it shows on screen
     */
    public Bitmap clip() {
        int size = clipSize();
        // createBitmap rejects a zero or negative size, so clip needs the view laid out with a
        // positive square.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF clip = clipRect();
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the square's corner and then applying the image matrix reproduces the
            // on-screen placement with the square's top-left at the bitmap origin.
            canvas.translate(-clip.left, -clip.top);
            canvas.concat(getImageMatrix());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
