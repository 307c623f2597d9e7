/*
 * Masks personal data for display by replacing middle characters with '*' while keeping a fixed
 * number of leading and trailing characters. Every method returns "" for null or empty input.
 * Several also return "" when the input is too short or fails a format check, instead of returning
 * it unmasked. hideTelephone validates through checkPhone before masking.
 */
package com.cysato.taimengbao.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐私保护工具类
 */

public class PrivacyUtil {

    /**
     * 隐藏姓名xxX
     */
    public static String hideName(String cardName) {
        String strName = "";
        if (!TextUtils.isEmpty(cardName)) {
            int nameLength = cardName.length();
            // Keeps the first character and stars the rest, e.g. "张三丰" → "张**". A one-character
            // name is returned as it is.
            String substring = cardName.substring(0, 1);
            for (int i = 0; i < nameLength - 1; i++) {
                strName = strName + "*";
            }
            strName = substring + strName;
        }

        return strName;
    }

    /**
     * 隐藏手机号
     */
    public static String hidePhone(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Masks the middle four digits of each non-overlapping run of 11 digits, e.g.
            // "13812345678" → "138****5678". Input without such a run comes back unchanged.
            return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//11位
        }
        return "";
    }

    /**
     * 隐藏固话
     */
    public static String hideTelephone(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            //匹配固定电话
            boolean flag = checkPhone(phoneNumber);
            if (flag) {
                int totalLength = phoneNumber.length();
                // Stars replace everything except the first three and the last four chars. For
                // example, "010-12345678" (12 chars) becomes "010*****5678". A bare 7-digit number
                // gives length 0 and is returned unmasked.
                int length = totalLength - 7;
                if (length > 0) {
                    String header = phoneNumber.substring(0, 3);
                    String last = phoneNumber.substring(totalLength - 4, totalLength);
                    String star = "";
                    for (int i = 0; i < length; i++) {
                        star = star + "*";
                    }
                    phoneNumber = header + star + last;
                }
                return phoneNumber;
            }
            return "";
        }
        return "";
    }

    //验证电话号码
    public static boolean checkPhone(String phone) {
        // matches() requires the whole string to fit this shape: optional + and country digits,
        // then an optional 3–4 digit area code with an optional hyphen, then 7–8 digits.
        Pattern pattern = Pattern.compile("(\\+\\d+)?(\\d{3,4}\\-?)?\\d{7,8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }


    public static String hideCarId(String carId) {
        if (!TextUtils.isEmpty(carId)) {
            // Keeps the first two chars and the last one, with exactly three stars whatever the
            // length, e.g. "ABCDEFG" → "AB***G". The input needs at least two chars, or substring
            // throws.
            String header = carId.substring(0, 2);
            String end = carId.substring(carId.length() - 1, carId.length());
            return header + "***" + end;
        }
        return "";
    }


    public static String hideCarEngineId(String engineId) {
        //显示 前三 后二,其余*号
        if (!TextUtils.isEmpty(engineId)) {
            // The star count is the length minus three kept at the front and two at the back. Only
            // inputs longer than 7 are masked, e.g. "ABCDEFGH" → "ABC***GH".
            int length = engineId.length() - 5;
            if (engineId.length() > 7) {
                String header = engineId.substring(0, 3);
                String last = engineId.substring(engineId.length() - 2, engineId.length());
                String star = "";
                for (int i = 0; i < length; i++) {
                    star = star + "*";
                }
                return header + star + last;
            }

            return "";
        }
        return "";
    }

    /**
     * 隐藏倒数第2至第5位，保留其余部分
     */
    public static String hideCarVinId(String vinCode) {
        if (!TextUtils.isEmpty(vinCode)) {
            int length = vinCode.length();
            if (length > 10) {
                // start keeps everything before the last five chars and end keeps only the last
                // one. Four chars are dropped and three stars inserted, so a 17-char VIN becomes
                // 16 chars (12 + "***" + 1).
                String start = vinCode.substring(0, length - 5);
                String end = vinCode.substring(length - 1, length);

                return start + "***" + end;
            }
        }
        return "";

    }

    /**
     * 显示前3,后2
     */

    public static String hideIdCard(String cardId) {
        if (!TextUtils.isEmpty(cardId)) {
            // Inputs of six or more chars get length-5 stars, e.g. "123456" → "123*56". Shorter
            // inputs return "".
            int length = cardId.length() - 5;
            if (length > 0) {
                String header = cardId.substring(0, 3);
                String last = cardId.substring(cardId.length() - 2, cardId.length());
                String star = "";
                for (int i = 0; i < length; i++) {
                    star = star + "*";
                }
                return header + star + last;
            }
            return "";
        }
        return "";
    }
}
