/* Stand-in for Android-PickerView (com.bigkoo.pickerview), in the locally modified start/end form this app uses: a small working replacement written for this project. */
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * The items of a {@link com.bigkoo.pickerview.lib.WheelView}, shown by their toString().
 */
public class ArrayWheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public T getItem(int index) {
        return mItems.get(index);
    }
}
