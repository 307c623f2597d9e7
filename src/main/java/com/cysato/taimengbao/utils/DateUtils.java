/*
 * Formats, parses and shifts dates with Calendar. Every formatting path funnels through
 * getTime(Date, String), which builds a new SimpleDateFormat in the default locale on each call,
 * so no formatter is shared between calls.
 */
package com.cysato.taimengbao.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化、解析和计算
 */
public class DateUtils {

    /**
     * @return yyyy-MM-dd
     */
    public static String getTime(Date date) {
        return getTime(date, "yyyy-MM-dd");
    }

    /**
     * 按指定格式输出
     */
    public static String getTime(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 将给定时间减去2个月后按 yyyy-MM-dd 输出（同 CommonUtils.getTime(Date, String, int)）
     */
    public static String getTime(Date date, int i) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar clamps to the last valid day, so April 30 minus two months gives February 28 or
        // 29.
        c.add(Calendar.MONTH, -2);// 减掉2个月
        return getTime(c.getTime(), "yyyy-MM-dd");
    }

    /**
     * 当前时间，格式 yyyy/MM/dd HH:mm:ss
     */
    public static String getNowTime() {
        return getTime(new Date(), "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * 图片文件名用的时间串 yyyyMMddHHmmss
     */
    public static String pictureName() {
        return getTime(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 把时间字符串按指定格式解析成时间，解析失败返回null
     */
    public static Date parseDate(String time, String format) {
        try {
            // Any exception, including a null time or pattern, yields null instead of propagating.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 一个月前的今天，格式 yyyy-MM-dd
     */
    public static String inMonth() {
        Calendar c = Calendar.getInstance();
        // The same clamping applies here: March 31 becomes the last day of February.
        c.add(Calendar.MONTH, -1);
        return getTime(c.getTime());
    }

    /**
     * 本月第一天
     */
    public static Date getNowDateFristDay() {
        Calendar c = Calendar.getInstance();
        // Only the day changes; the current time of day is kept.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * 年份 yyyy
     */
    public static String DateYear2String(Date date) {
        return getTime(date, "yyyy");
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String Long2Dateymd(long time) {
        return getTime(new Date(time));
    }

    /**
     * 后一天
     */
    public static Date getNextDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * 某年某月的天数，month 从 1 开始
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing first resets the day to 1. Otherwise today's day, such as 31, could overflow a
        // short month into the next one and report that month's length.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        // For example, (2024, 2) gives 29 and (2023, 2) gives 28.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 生日 yyyyMMdd 加横杠成 yyyy-MM-dd，不是8位时原样返回
     */
    public static String birthdayAddGang(String birthday) {
        if (birthday == null || birthday.length() != 8) {
            return birthday;
        }
        // "19900101" becomes "1990-01-01"; the characters are not checked to be digits.
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
    }
}
