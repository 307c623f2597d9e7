/*
 * Sizes a ListView's width to its widest row. onMeasure asks measureContentWidth to build and
 * measure every adapter row with no width limit, then adds horizontal padding and caps the sum at
 * the size the parent offers. It passes the result to ListView as an exact width, and height
 * measuring is left to ListView.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose width follows its widest row, so a WRAP_CONTENT popup fits its items.
 */
public class ListViewAdaptWidth extends ListView {

    public ListViewAdaptWidth(Context context) {
        super(context);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is added because the rows measure content only; e.g. rows of 180px and 240px
        // with 8px padding on each side give 256.
        int width = measureContentWidth() + getPaddingLeft() + getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // 不超过父布局给的上限
        if (mode != MeasureSpec.UNSPECIFIED && width > size) {
            width = size;
        }
        // An EXACTLY spec from the parent is kept as it is, so a fixed or match_parent width wins
        // over the content width.
        if (mode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures every row unconstrained and returns the largest width.
     */
    private int measureContentWidth() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int maxWidth = 0;
        // One cached view per view type, so rows of the same type reuse one view while measuring;
        // at least one slot, so a type count of 0 still gives a valid array.
        View[] convertViews = new View[Math.max(1, adapter.getViewTypeCount())];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A type outside the array range gets no recycled view, and its row is not cached.
            View convertView = type >= 0 && type < convertViews.length ? convertViews[type] : null;
            View item = adapter.getView(i, convertView, this);
            if (type >= 0 && type < convertViews.length) {
                convertViews[type] = item;
            }
            // Rows built without a parent may carry no layout params, so they get WRAP_CONTENT
            // both ways before measuring.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            item.measure(unspecified, unspecified);
            maxWidth = Math.max(maxWidth, item.getMeasuredWidth());
        }
        return maxWidth;
    }
}
