/*
 * Lays out its children as a fixed grid of 4 equal-width columns with 20 px gaps, showing at most
 * the first 8 children. `onMeasure` computes the cell width from the available width, forces every
 * counted child to that width and to a shared height, then sizes itself from the number of rows.
 * `onLayout` places the non-GONE children row by row using the cell width stored during measuring,
 * so it relies on measuring having run first.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


public class AutoFillGridLayout extends ViewGroup {

    private int mSpan = 4;//列数
    private int mMaxItem = 8;//最多容纳Item数

    private int mItemWidth = 0;//尺寸


    private int mHorizontalSpace = 20;
    private int mVerticalSpace = 20;


    private int mRealCount = 0;//最终显示的具体数量


    public AutoFillGridLayout(Context context) {
        this(context, null);
    }

    public AutoFillGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFillGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int width = MeasureSpec.getSize(widthMeasureSpec);//父容器尺寸

        // Cell width = (width − horizontal padding − 3 gaps) / 4. Example: 1000 px wide with no
        // padding gives (1000 − 60) / 4 = 235.
        int itemSpace = (width - getPaddingLeft() - getPaddingRight() - mHorizontalSpace * (mSpan - 1)) / mSpan;

        mItemWidth = itemSpace;
        // Only the first `mMaxItem` children are forced to cell size and counted.
        // `measureChildren` above still measures all of them.
        int i = Math.min(getChildCount(), mMaxItem);

        int rh = 0;//容器额高度
        int pw = width;

        measureChildren(widthMeasureSpec, heightMeasureSpec);//测量子View

        // With no children the view collapses to 0×0.
        if (i <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int childNum = 0;
        for (int j = 0; j < i; j++) {
            View child = getChildAt(j);
            int ww = MeasureSpec.makeMeasureSpec(itemSpace, MeasureSpec.EXACTLY);

            if (child.getVisibility() != GONE) {
                rh = child.getMeasuredHeight();
            }
            // 子View高度固定为最近一个可见子View的测量高度
            int hh = MeasureSpec.makeMeasureSpec(rh, MeasureSpec.EXACTLY);
            measureChild(child, ww, hh);
            if (child.getVisibility() != GONE) {
                childNum++;
            }

        }

        // Row count rounded up. Example: 5 visible children give 5 / 4 + 1 = 2 rows.
        int r = childNum % mSpan == 0 ? childNum / mSpan : childNum / mSpan + 1;
        rh = rh * r;
        // Adds one gap between each pair of rows. Example: 5 children with a row height of 100
        // give 2·100 + 20·((5 − 1) / 4) = 220.
        rh += mVerticalSpace * ((childNum - 1) / mSpan);

        setMeasuredDimension(pw, rh);

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must use the same cap as `onMeasure`, or children would be placed outside the measured
        // height.
        int num = Math.min(getChildCount(), mMaxItem);//显示出来的num

        if (num <= 0) return;
        int x = getPaddingLeft();
        int y = 0;
        mRealCount = 0;
        for (int i = 0; i < num; i++) {

            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = mItemWidth;
            // Equals the shared row height that `onMeasure` forced on this child.
            int ch = child.getMeasuredHeight();

            child.layout(x, y, x + cw, y + ch);

            x += cw + mHorizontalSpace;

            // `mRealCount` counts only placed children, so GONE children leave no hole. After
            // every 4th placed child the row wraps.
            if ((mRealCount + 1) % mSpan == 0) {
                x = getPaddingLeft();
                y += ch + mVerticalSpace;
            }
            mRealCount++;
        }

    }
}
