/*
 * Bottom-sheet date dialog built in code, with a cancel/confirm bar above three NumberPicker
 * wheels for year, month and day. The year wheel covers only the current year until setRange
 * widens it. Every change of year or month, and every setValues call, runs updateDayRange so the
 * day wheel's maximum matches that month's length. Confirm builds a Date at local midnight from
 * the three wheels, passes it to the listener when one is set, and dismisses; cancel only
 * dismisses.
 */
package com.cysato.taimengbao.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 单个日期选择器：底部弹出，年/月/日三列滚轮，点“确定”把所选日期交给 OnTimeSelectListener 并关闭。
 */
public class SingleTimePickerView extends Dialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private OnTimeSelectListener timeSelectListener;

    public SingleTimePickerView(Context context, Type type) {
        super(context);
        // This has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部：取消 / 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView tvCancel = createBarButton(context, "取消");
        TextView tvSubmit = createBarButton(context, "确定");
        bar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // A weighted spacer pushes the confirm button to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        npYear = createPicker(context, wheels, "年");
        npMonth = createPicker(context, wheels, "月");
        npDay = createPicker(context, wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Until setRange is called, only the current year can be picked.
        npYear.setMaxValue(year);
        npYear.setMinValue(year);
        npMonth.setMaxValue(12);
        npMonth.setMinValue(1);
        // The day's maximum is set by updateDayRange, which setValues calls.
        npDay.setMinValue(1);
        // Calendar.MONTH counts from 0, hence the +1 for the 1-12 month wheel.
        setValues(year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        // The day wheel has no listener, because a change of day never changes the month length.
        npYear.setOnValueChangedListener(dayUpdater);
        npMonth.setOnValueChangedListener(dayUpdater);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm just closes the dialog.
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(getSelectedDate());
                }
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        // getWindow can return null; the dialog then keeps its default window styling.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Removing the decor padding and making the width MATCH_PARENT lets the white panel
            // span the screen from edge to edge at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private TextView createBarButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#037BFF"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private NumberPicker createPicker(Context context, LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so a tap does not bring up the soft
        // keyboard and values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setText(unit);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setTextColor(Color.parseColor("#333333"));
        label.setPadding(dp(4), 0, dp(12), 0);
        parent.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * 可选年份范围（含两端）。
     */
    public void setRange(int startYear, int endYear) {
        // The shown year is kept if it falls in the new range; otherwise it moves to the nearer
        // end, e.g. a year above endYear becomes endYear.
        int year = npYear.getValue();
        npYear.setMaxValue(endYear);
        npYear.setMinValue(startYear);
        npYear.setValue(Math.max(startYear, Math.min(endYear, year)));
        // Month length can depend on the year (February), so the day range is refreshed.
        updateDayRange();
    }

    /**
     * 初始显示的日期；超出年份范围时取最近的一端。
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            // A null date leaves the calendar at the current time, so the wheels show today.
            calendar.setTime(date);
        }
        setValues(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 滚到头后是否从另一端接着滚。
     */
    public void setCyclic(boolean cyclic) {
        npYear.setWrapSelectorWheel(cyclic);
        npMonth.setWrapSelectorWheel(cyclic);
        npDay.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    private void setValues(int year, int month, int day) {
        // The year is clamped into the wheel's range; the month comes from Calendar plus one, so
        // it is already 1-12.
        npYear.setValue(Math.max(npYear.getMinValue(), Math.min(npYear.getMaxValue(), year)));
        npMonth.setValue(month);
        // Order matters: the day's maximum has to match the new year and month before the day is
        // set, e.g. day 31 with April gives a maximum of 30 and the day becomes 30.
        updateDayRange();
        npDay.setValue(Math.min(day, npDay.getMaxValue()));
    }

    /**
     * 按所选年月调整当月天数，例如 2 月只到 28 或 29 日。
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, and day 1 is valid in every month, so the month set here
        // is the one the wheels show.
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        // getActualMaximum accounts for leap years: 29 for February in a leap year, 28 otherwise.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = npDay.getValue();
        npDay.setMaxValue(maxDay);
        // Keeps the chosen day when it still fits, and otherwise uses the last day of the month.
        npDay.setValue(Math.min(Math.max(day, 1), maxDay));
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Cleared first, so the Date falls at local midnight with zero milliseconds; the month
        // goes back to 0-based.
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue());
        return calendar.getTime();
    }

    /**
     * The int cast rounds down, e.g. 44dp at density 1.5 gives 66px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
