/*
 * Validates resident ID numbers. Both lengths must hold a real birth date that is not in the
 * future, and 18-digit numbers must also match a weighted check character.
 */
package com.cysato.taimengbao.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验
 */
public class IdentityUtil {

    /**
     * 18位号码前17位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和除以11的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验15位或18位身份证号码：格式、出生日期，18位时还校验最后一位校验码
     */
    public static boolean checkIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // Trimming and upper-casing let a lowercase x be accepted as the check character.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^\\d{15}$")) {
            // A 15-digit number stores a six-digit birth date at positions 6 to 11, read as a 19xx
            // year.
            return isValidDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[\\dX]$") || !isValidDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 picks the check character; for example, a sum of 189 gives
        // 189 % 11 = 2, which maps to 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /**
     * yyyyMMdd 是否是不晚于今天的有效日期
     */
    private static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects impossible dates such as 19990230.
        format.setLenient(false);
        try {
            Date birthday = format.parse(date);
            return birthday != null && !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
