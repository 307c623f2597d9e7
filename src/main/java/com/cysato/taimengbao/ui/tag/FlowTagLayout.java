/*
 * Builds one child view per adapter item and lays them out in wrapping rows, as the parent layout
 * does. It tracks which tags are selected. reloadData rebuilds every tag and the starting
 * selection whenever the adapter, its data or the check mode changes, and wires each tag's click
 * to onTagClicked. onTagClicked updates mCheckedTagArray and each view's selected state together,
 * then notifySelection reports every selected position. Because tags are added in adapter order, a
 * position is also the child index, and the selection code relies on that.
 */
package com.cysato.taimengbao.ui.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import com.cysato.taimengbao.ui.AutoRelineLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：把适配器的每一项作为一个标签从左到右排列，放不下就换行。
 * 选择模式：0 只点击（回调 OnTagClickListener），1 单选，2 多选；选中的标签 setSelected(true)，
 * 每次选择变化都把全部选中位置交给 OnTagSelectListener。单选时再点已选中的标签会取消选中。
 * If the adapter implements OnInitSelectedPosition, it tells which tags start selected.
 * 测量和排列与 {@link AutoRelineLayout} 相同。
 */
public class FlowTagLayout extends AutoRelineLayout {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Keyed by adapter position, which equals the child index. A missing key reads as false.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    /**
     * Any data change from the adapter rebuilds every tag and resets the selection to the
     * adapter's initial one.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter stops its changes from rebuilding this layout.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        reloadData();
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
        // Changing the mode rebuilds the tags, so the current selection is replaced by the
        // adapter's initial one.
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    /**
     * Rebuilds the tags from the adapter and takes the starting selection from it.
     */
    private void reloadData() {
        removeAllViews();
        // Selection state is cleared together with the views, so no stale position survives a
        // rebuild.
        mCheckedTagArray.clear();
        if (mAdapter == null) {
            return;
        }
        boolean singleChosen = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            boolean selected = false;
            if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)) {
                // 单选只取第一个
                selected = mTagCheckMode == FLOW_TAG_CHECKED_MULTI || !singleChosen;
                // Once one tag is chosen in single mode, later initial selections are refused. If
                // the adapter marks positions 1 and 3, single mode selects only 1, while multi
                // mode selects both.
                singleChosen = singleChosen || selected;
            }
            mCheckedTagArray.put(i, selected);
            // A null convertView makes the adapter create a fresh view for every tag on each
            // rebuild.
            final View tag = mAdapter.getView(i, null, this);
            tag.setSelected(selected);
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final copy of the loop index lets each listener report its own position.
                    onTagClicked(tag, position);
                }
            });
        }
    }

    private void onTagClicked(View tag, int position) {
        // The click listener runs in every mode, before the selection changes.
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, tag, position);
        }
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            boolean wasChecked = mCheckedTagArray.get(position);
            // Every tag is cleared first, which leaves at most one selected afterward.
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTagArray.put(i, false);
                getChildAt(i).setSelected(false);
            }
            // A click on the tag that was already selected leaves nothing selected, and the
            // listener then gets an empty list.
            if (!wasChecked) {
                mCheckedTagArray.put(position, true);
                tag.setSelected(true);
            }
            notifySelection();
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // In multi mode each click flips only the clicked tag.
            boolean checked = !mCheckedTagArray.get(position);
            mCheckedTagArray.put(position, checked);
            tag.setSelected(checked);
            notifySelection();
        }
    }

    private void notifySelection() {
        if (mOnTagSelectListener == null) {
            return;
        }
        List<Integer> selectedList = new ArrayList<>();
        // Positions are collected in ascending order.
        for (int i = 0; i < getChildCount(); i++) {
            if (mCheckedTagArray.get(i)) {
                selectedList.add(i);
            }
        }
        mOnTagSelectListener.onItemSelect(this, selectedList);
    }
}
