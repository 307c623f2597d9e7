/*
 * Shows a list as a wheel of mWheelSize fixed-height rows, with the middle row as the selection.
 * WheelListAdapter wraps the BaseWheelAdapter and adds wheelSize / 2 blank rows at each end. As a
 * result, list row p at the top puts item p in the middle, and setSelection, onScroll and
 * refreshRows all rely on that offset. While scrolling, the selection is worked out from the top
 * row and the rows are restyled. When scrolling stops, alignToRow snaps to a whole row.
 * setWheelData and setWheelAdapter hand the same list object to the wheel adapter.
 */
package com.cysato.taimengbao.ui.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：一次显示 wheelSize 行（奇数），中间一行为选中项，停止滚动时自动对齐到最近的一行。
 * Rows come from a BaseWheelAdapter over the list given to setWheelData; blank rows above the first
 * and below the last item let every item reach the middle.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        /** 选中行上下各画一条分隔线 */
        Holo
    }

    public static class WheelViewStyle {
        /** 选中行的放大倍数 */
        public float selectedTextZoom = 1f;
    }

    /**
     * Rows shown at once, kept odd by setWheelSize. The view's height is this times mItemHeight.
     */
    private int mWheelSize = 3;
    /**
     * Fixed height of every row, 40dp. Row positions are derived from it, so rows must not size
     * themselves.
     */
    private int mItemHeight;
    private Skin mSkin;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList = new ArrayList<>();
    /**
     * Index into mList of the item in the middle row, kept within range by clamp.
     */
    private int mSelection = 0;
    private final Paint mLinePaint = new Paint();
    private final WheelListAdapter mListAdapter = new WheelListAdapter();
    /**
     * Forwards changes in the wheel adapter's data to the wrapping list adapter, which owns the
     * rows.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mListAdapter.notifyDataSetInvalidated();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        // Disabling overscroll keeps the first and last items from being pulled past the middle
        // row.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mLinePaint.setColor(Color.parseColor("#83cde6"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    alignToRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = getChildAt(0);
                if (first == null) {
                    return;
                }
                // 最上面一行露出不到一半时，中间那行已经是下一项
                int index = firstVisibleItem + (-first.getTop() > mItemHeight / 2 ? 1 : 0);
                mSelection = clamp(index);
                refreshRows();
            }
        });
        // The list always shows the wrapping adapter. The wheel adapter reaches it only through
        // mListAdapter.
        super.setAdapter(mListAdapter);
    }

    public void setWheelSize(int wheelSize) {
        int size = Math.max(1, wheelSize);
        // 保持奇数，才有正中的一行
        if (size % 2 == 0) {
            // Sizes 2 and 3 both become 3, and 0 or negative values become 1.
            size++;
        }
        mWheelSize = size;
        mListAdapter.notifyDataSetChanged();
        requestLayout();
        // Re-applies the selection, because the number of blank rows in front has changed.
        setSelection(mSelection);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        refreshRows();
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        if (mWheelAdapter != null) {
            mWheelAdapter.unregisterDataSetObserver(mObserver);
        }
        mWheelAdapter = adapter;
        if (mWheelAdapter != null) {
            // The observer is registered before setData, so the notification setData sends already
            // reaches the list adapter.
            mWheelAdapter.registerDataSetObserver(mObserver);
            mWheelAdapter.setData(mList);
        }
        mListAdapter.notifyDataSetChanged();
        setSelection(mSelection);
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setWheelData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList);
        }
        mListAdapter.notifyDataSetChanged();
        // Needed because the old index may not fit the new list.
        setSelection(0);
    }

    /**
     * @return the item in the middle row, or null when there are no items
     */
    public T getSelectionItem() {
        if (mList.isEmpty()) {
            return null;
        }
        // Clamping again covers a list that shrank after the selection was set.
        return mList.get(clamp(mSelection));
    }

    /**
     * Puts item {@code position} in the middle row: with the blank rows in front, list row
     * {@code position} at the top leaves that item in the middle.
     */
    @Override
    public void setSelection(int position) {
        // Clamping keeps the top row inside the range that places a real item in the middle.
        mSelection = clamp(position);
        super.setSelection(mSelection);
    }

    private int clamp(int index) {
        if (mList.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(mList.size() - 1, index));
    }

    /**
     * Scrolls by the rest of a half-shown row so that a whole row sits in the middle.
     */
    private void alignToRow() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (top == 0) {
            return;
        }
        // If more than half of the top row is hidden, scroll forward by its visible rest;
        // otherwise scroll back by the hidden part. With a 120 px item: top -80 scrolls by 40, and
        // top -30 scrolls by -30.
        int distance = -top > mItemHeight / 2 ? mItemHeight + top : top;
        smoothScrollBy(distance, 150);
    }

    /**
     * 选中行按样式放大，其余行变淡。
     */
    private void refreshRows() {
        int half = mWheelSize / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The list position minus the blank rows in front gives the item index in that row.
            boolean selected = getFirstVisiblePosition() + i - half == mSelection;
            float zoom = selected ? mStyle.selectedTextZoom : 1f;
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setAlpha(selected ? 1f : 0.5f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly wheelSize rows, so the middle row is always at half *
        // mItemHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the lines on top of the rows.
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            int half = mWheelSize / 2;
            float top = mItemHeight * half;
            // With size 3 and 120 px rows, the lines sit at 120 and 240, around the middle row.
            float bottom = mItemHeight * (half + 1);
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    /**
     * Wraps the wheel adapter with wheelSize / 2 blank rows at each end and fixes every row's
     * height. All rows stay enabled, so that setSelection places a row at the top also outside
     * touch mode (ListView skips disabled rows there).
     */
    private class WheelListAdapter extends BaseAdapter {

        private boolean isBlank(int position) {
            int half = mWheelSize / 2;
            return position < half || position >= half + mList.size();
        }

        @Override
        public int getCount() {
            if (mWheelAdapter == null || mList.isEmpty()) {
                return 0;
            }
            // With wheelSize odd, wheelSize - 1 equals two times half. Four items on a size-3
            // wheel give 6 rows: a blank row, the four items, and a blank row.
            return mList.size() + mWheelSize - 1;
        }

        @Override
        public Object getItem(int position) {
            return isBlank(position) ? null : mList.get(position - mWheelSize / 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Separate view types keep ListView from passing a blank row to the wheel adapter as
            // convertView, or an item row back as a blank.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isBlank(position) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
            if (isBlank(position)) {
                row = convertView != null ? convertView : new View(getContext());
            } else {
                row = mWheelAdapter.getView(position - mWheelSize / 2, convertView, parent);
            }
            // Set on every row, blank or reused, so every row has exactly mItemHeight.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            return row;
        }
    }
}
