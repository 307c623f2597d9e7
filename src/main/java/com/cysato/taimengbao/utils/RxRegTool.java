/*
 * Form-field validators built on regular expressions; the mobile check is delegated to
 * RegExpTools.
 */
package com.cysato.taimengbao.utils;

import android.text.TextUtils;

/**
 * 表单校验用的正则
 */
public class RxRegTool {

    /**
     * 手机号或固定电话（可带区号，区号与号码间可有 -）
     */
    public static boolean isMobileHPL(String phone) {
        // For example, "010-12345678" and "12345678" pass the landline branch. "0101-123" fails
        // because the number part is shorter than 7 digits.
        return !TextUtils.isEmpty(phone)
                && (isMobile2(phone) || phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$"));
    }

    /**
     * 11位手机号
     */
    public static boolean isMobile2(String mobile) {
        return RegExpTools.isMobileNO(mobile);
    }

    /**
     * 是否是正整数
     */
    public static boolean isNotZero(String number) {
        // "0" and "007" fail because the first digit must be 1-9; "-5" and "1.5" fail as well.
        return !TextUtils.isEmpty(number) && number.matches("^[1-9]\\d*$");
    }
}
