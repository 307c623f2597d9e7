/* Stand-in for Android-PickerView (com.bigkoo.pickerview), in the locally modified start/end form this app uses: a small working replacement written for this project. */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * A wheel of the adapter's items (each followed by the label), built on Android's NumberPicker.
 */
public class WheelView extends NumberPicker {

    private ArrayWheelAdapter<?> mAdapter;
    private String mLabel = "";

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        refresh();
    }

    /** Text put after each item, e.g. a unit. */
    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        refresh();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Colour of the item in the middle. */
    public void setTextColorCenter(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    private void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = mAdapter.getItem(i) + mLabel;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }
}
