/*
 * Static date helpers that format a Date with fixed or caller-supplied SimpleDateFormat patterns,
 * shift a date back two months, and parse strings into a Date or into yyyy-MM-dd HH:mm:ss text.
 * Each call builds its own formatter, so no formatter is shared between calls.
 */
package com.cysato.taimengbao.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * @param time 需要转换的时间
     * @return 转 yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormart(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }

    public static String dateFormartymd(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }

    /**
     * 时间格式化
     *
     * @param time
     * @param parten
     * @return
     */
    public static String dateFormatTime(Date time, String parten) {
        SimpleDateFormat format = new SimpleDateFormat(parten);
        return format.format(time);
    }
    
    public static String dateNoGang(String date){
        // Removes every hyphen, e.g. "1-2-3" gives "123"; a null date throws.
        return date.replace("-","");
    }
    /**
     * 将给定时间减去2个月后按指定格式输出
     *
     * @return
     */
    public static String getTime(Date date, String format) {//可根据需要自行截取数据显示
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The day of month is clamped when the target month is shorter, so the 31st can become the
        // 30th; the default locale supplies any month or day names.
        c.add(Calendar.MONTH, -2);// 减掉2个月
        Date date2 = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date2);
    }

    /**
     * 把时间字符串按指定格式解析成时间，解析失败返回null
     *
     * @param time
     * @return
     */
    public static Date parseDate(String time,String formatString) {
        Date date;
        try {
            java.text.DateFormat df = new SimpleDateFormat(formatString);
            date = df.parse(time);
            // Returns a new Date built from the parsed milliseconds. A null input, an invalid
            // pattern or unparseable text gives null, so callers must check.
            return new Date(date.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseDateString(String time,String formatString) {
        Date date;
        try {
            java.text.DateFormat df = new SimpleDateFormat(formatString);
            date = df.parse(time);
            // The parsed time as it is, as yyyy-MM-dd HH:mm:ss. When parsing fails, the input is
            // returned unchanged.
            return dateFormart(date);
        } catch (Exception e) {
            return time;
        }
    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
