/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom edge under the selected title: as wide as the title (MODE_MATCH_EDGE)
 * or as its content (MODE_WRAP_CONTENT).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private Rect mTitle;
    private Rect mContent;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** The line colour (the first one given). */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(Rect titleBounds, Rect contentBounds) {
        mTitle = titleBounds;
        mContent = contentBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect line = mMode == MODE_WRAP_CONTENT ? mContent : mTitle;
        if (line != null) {
            canvas.drawRect(line.left, getHeight() - mLineHeight, line.right, getHeight(), mPaint);
        }
    }
}
