/* Stand-in for Android-PickerView (com.bigkoo.pickerview), in the locally modified start/end form this app uses: a small working replacement written for this project. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Picks one option, or an option and a sub-option of it, and hands the indexes to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private ArrayList<ArrayList<T>> mOptions2;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mWheel1 = new NumberPicker(context);
        mWheel2 = new NumberPicker(context);
        mWheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mWheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(mWheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(mWheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mWheel2.setVisibility(NumberPicker.GONE);
        mContent.addView(row);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, false);
    }

    /**
     * Two wheels: the second shows the sub-options of the option picked on the first. Linkage is
     * always on.
     */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        mOptions2 = options2;
        fill(mWheel1, options1);
        if (options2 == null) {
            mWheel2.setVisibility(NumberPicker.GONE);
            mWheel1.setOnValueChangedListener(null);
            return;
        }
        mWheel2.setVisibility(NumberPicker.VISIBLE);
        fillSecond(0);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal);
            }
        });
    }

    private void fillSecond(int option1) {
        fill(mWheel2, option1 < mOptions2.size() ? mOptions2.get(option1) : null);
    }

    private void fill(NumberPicker wheel, ArrayList<T> options) {
        int size = options == null ? 0 : options.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            // Each option is shown by its toString. The library's wheel instead asks items that
            // implement its IPickerViewData for their picker text.
            texts[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    public void setCyclic(boolean cyclic) {
        mWheel1.setWrapSelectorWheel(cyclic);
        mWheel2.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            int option2 = mWheel2.getVisibility() == NumberPicker.VISIBLE ? mWheel2.getValue() : 0;
            mListener.onOptionsSelect(mWheel1.getValue(), option2, 0);
        }
    }
}
