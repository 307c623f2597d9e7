package com.cysato.taimengbao.helper;

import java.util.Locale;

public class String2PointTwo {

    /**
     * 将string 的数转换为string 小数两位
     * @param twoPoint
     * @return string
     */
    public static String string2StringTwo(String twoPoint) {
        return String.format("%.2f", Double.parseDouble(twoPoint));
    }

    /**
     * 将string的 数转换为double  小数两位
     * @param twoPoint
     * @return
     */
    public static double string2DoubleTwo(String twoPoint) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(twoPoint)));
    }


    /**
     * 将double 的数转换为string 小数两位
     * @param twoPoint
     * @return string
     */
    public static String double2StringTwo(double twoPoint) {
        return String.format(Locale.US, "%.2f", twoPoint);
    }





    /**
     * 将int 的数转换为string 小数两位
     * @param twoPoint
     * @return
     */
    public static String int2StringTwo(int twoPoint) {
        return String.format("%.2f", (double)twoPoint);
    }

    /**
     * 将string的数压成int
     * @param str
     * @return int
     */
    public static int string2Int(String str) {
        return (int) Double.parseDouble(str);
    }









}
