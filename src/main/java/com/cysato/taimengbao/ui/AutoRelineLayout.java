/*
 * Places children left to right in rows, starting a new row whenever the next child, margins
 * included, would pass the inner width. onMeasure and onLayout walk the children with the same
 * wrapping test, so the rows measured are the rows placed, and each row is as tall as its tallest
 * child. GONE children take no space. Every child must carry MarginLayoutParams, which the
 * generate and check overrides ensure; children added without params get 5dp margins on all sides.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局：子 View 从左到右依次排列，一行放不下就换到下一行。
 * Children added without layout params get a small margin all round.
 */
public class AutoRelineLayout extends ViewGroup {

    public AutoRelineLayout(Context context) {
        super(context);
    }

    public AutoRelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on a single row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The whole parent spec is passed with nothing counted as used, so each child is
            // measured against the full width, not the space left on the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the row on a row of its own instead
            // of leaving an empty row before it. With 300px available and children 120, 120 and
            // 100px wide: 240 fits, 340 does not, so the third starts row two.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                // 换行
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row never meets a wrap, so it is closed here; with no visible children both
        // totals stay 0 and only the padding is measured.
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        totalHeight += lineHeight;

        // An EXACTLY width is kept as given; otherwise the widest row plus padding is offered and
        // resolveSize caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure: x past the left padding means the row already holds a
            // child, and x minus the left padding is the row width so far.
            if (x > getPaddingLeft() && x - getPaddingLeft() + childWidth > available) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child gets its measured size; its margins only shift it and count toward the
            // space it takes.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Margins are computed from the current density, e.g. 15px at density 3.
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of another type fail this check, so ViewGroup converts them with
        // generateLayoutParams(LayoutParams), which keeps their width and height with zero
        // margins; this keeps the casts in onMeasure and onLayout valid.
        return p instanceof MarginLayoutParams;
    }
}
