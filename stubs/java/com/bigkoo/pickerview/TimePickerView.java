/* Stand-in for Android-PickerView (com.bigkoo.pickerview), in the locally modified start/end form this app uses: a small working replacement written for this project. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a start and an end date. A top bar shows both ends; the wheels edit the selected end
 * (selectStart/selectEnd or a tap on the bar). 确定 hands both ends to the listener, formatted
 * "yyyy", "yyyy-MM" or "yyyy-MM-dd" after the type.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR, YEAR_MONTH, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String startTime, String endTime);
    }

    private final Type mType;
    private final SimpleDateFormat mFormat;
    private final LinearLayout mTopBar;
    private final TextView mStartTab;
    private final TextView mEndTab;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    private Date mTime = new Date();
    private String mStartTime;
    private String mEndTime;
    private boolean mEditingEnd;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        mType = type;
        mFormat = new SimpleDateFormat(type == Type.YEAR ? "yyyy"
                : type == Type.YEAR_MONTH ? "yyyy-MM" : "yyyy-MM-dd", Locale.CHINA);
        mFormat.setLenient(false);

        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mStartTab = tab();
        mEndTab = tab();
        mStartTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStart();
            }
        });
        mEndTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEnd();
            }
        });
        mTopBar.addView(mStartTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mTopBar.addView(mEndTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mContent.addView(mTopBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        mYear = wheel(wheels, 1900, 2100);
        mMonth = wheel(wheels, 1, 12);
        mDay = wheel(wheels, 1, 31);
        mMonth.setVisibility(type == Type.YEAR ? View.GONE : View.VISIBLE);
        mDay.setVisibility(type == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        mContent.addView(wheels);

        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
                String value = mFormat.format(wheelDate());
                if (mEditingEnd) {
                    mEndTime = value;
                } else {
                    mStartTime = value;
                }
                updateTabs();
            }
        };
        mYear.setOnValueChangedListener(onChange);
        mMonth.setOnValueChangedListener(onChange);
        mDay.setOnValueChangedListener(onChange);
    }

    private TextView tab() {
        TextView tab = new TextView(mContext);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        return tab;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        parent.addView(wheel);
        return wheel;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /** The date the wheels show for an end that has no value yet. */
    public void setTime(Date date) {
        mTime = date == null ? new Date() : date;
    }

    /** The years the year wheel offers. */
    public void setRange(int startYear, int endYear) {
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    /** The wheels edit the start. */
    public void selectStart() {
        mEditingEnd = false;
        showOnWheels(mStartTime);
    }

    /** The wheels edit the end. */
    public void selectEnd() {
        mEditingEnd = true;
        showOnWheels(mEndTime);
    }

    /** Only the start is shown and edited. */
    public void hideEndTime() {
        mEndTab.setVisibility(View.GONE);
        selectStart();
    }

    /** Hides the bar with the start and end values. */
    public void setTopInVisible() {
        mTopBar.setVisibility(View.GONE);
    }

    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
    }

    @Override
    public void show() {
        showOnWheels(mEditingEnd ? mEndTime : mStartTime);
        super.show();
    }

    @Override
    protected void onSubmit() {
        String value = mFormat.format(wheelDate());
        if (mEditingEnd) {
            mEndTime = value;
        } else {
            mStartTime = value;
        }
        if (mListener != null) {
            mListener.onTimeSelect(mStartTime, mEndTime);
        }
    }

    private void showOnWheels(String value) {
        Date date = mTime;
        if (value != null) {
            try {
                date = mFormat.parse(value);
            } catch (ParseException e) {
                date = mTime;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        updateTabs();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date wheelDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mType == Type.YEAR_MONTH_DAY ? mDay.getValue() : 1);
        return calendar.getTime();
    }

    private void updateTabs() {
        mStartTab.setText("开始时间\n" + (mStartTime == null ? "" : mStartTime));
        mEndTab.setText("结束时间\n" + (mEndTime == null ? "" : mEndTime));
        mStartTab.setTextColor(mEditingEnd ? Color.GRAY : Color.BLACK);
        mEndTab.setTextColor(mEditingEnd ? Color.BLACK : Color.GRAY);
    }
}
