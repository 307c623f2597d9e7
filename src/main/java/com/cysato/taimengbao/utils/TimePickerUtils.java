/*
 * Lazy singleton: the nested holder class creates the instance the first time getInstance runs. It
 * builds preconfigured TimePickerView objects. Each initTimePicker call returns a new cancelable
 * picker set to the current date.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

public class TimePickerUtils {

    private TimePickerUtils() {

    }

    public static TimePickerUtils getInstance() {
        return TimePickerUtilsBuilder.TIME_PICKER_UTILS_INSTANCE;
    }

    public TimePickerView initTimePicker( Context mContext,TimePickerView.Type type,boolean cyclic) {
        TimePickerView pvTime = new TimePickerView(mContext, type);
        Date date  = new Date();
        pvTime.setTime(date);
        // The start and end limits both receive the same value, derived from the current date
        // through DateUtils.getTime.
        pvTime.setStartTime(DateUtils.getTime(date));
        pvTime.setEndTime(DateUtils.getTime(date));
        pvTime.setCyclic(cyclic);
        pvTime.setCancelable(true);
        return pvTime;
    }

    private static class TimePickerUtilsBuilder {
        private static final TimePickerUtils TIME_PICKER_UTILS_INSTANCE = new TimePickerUtils();
    }

}
