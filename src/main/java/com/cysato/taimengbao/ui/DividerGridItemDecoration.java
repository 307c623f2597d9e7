/*
 * Reserves space for, and draws, a line to the right of and below each item, leaving out the right
 * line for the last column and the bottom line for the last row. getItemOffsets and onDraw use the
 * same position tests, so each drawn line lies in the gap reserved for it. Row and column come
 * from the adapter position and the GridLayoutManager span count; any other layout manager is
 * treated as one column.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：每个格子的右边和下边各留一条线（最后一列不画右边、最后一行不画下边）。
 * The line is the theme's listDivider, or a light grey 1px line when the theme has none.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        if (divider == null) {
            divider = new ColorDrawable(Color.parseColor("#dddddd"));
        }
        mDivider = divider;
        // A ColorDrawable reports no intrinsic height (-1), so the line thickness falls back to
        // 1px.
        mSize = Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Counts each item as one span; with 3 columns, positions 2, 5 and 8 are in the last
        // column.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division: 7 items in 3 columns make 3 rows, and only position 6 has position / 3
        // equal to 2.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : mSize,
                isLastRow(position, spanCount, itemCount) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean lastColumn = isLastColumn(position, spanCount);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边的线，延伸到右边线的宽度
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                // The bottom line runs on across the right-hand gap so the two lines meet at the
                // cell's corner without a hole.
                int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : mSize);
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mSize);
                mDivider.draw(c);
            }
            // 右边的线
            if (!lastColumn) {
                // The right line covers the child's height plus its vertical margins; the corner
                // below it is already filled by the extended bottom line.
                int vTop = child.getTop() - params.topMargin;
                int vBottom = child.getBottom() + params.bottomMargin;
                int vLeft = child.getRight() + params.rightMargin;
                mDivider.setBounds(vLeft, vTop, vLeft + mSize, vBottom);
                mDivider.draw(c);
            }
        }
    }
}
