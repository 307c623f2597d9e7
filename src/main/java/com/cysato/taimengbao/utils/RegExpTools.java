/*
 * Checks whether a string is an 11-digit mobile number using one fixed pattern.
 */
package com.cysato.taimengbao.utils;

import android.text.TextUtils;

/**
 * 正则校验
 */
public class RegExpTools {

    /**
     * 是否是11位手机号（1 开头，第二位 3-9）
     */
    public static boolean isMobileNO(String mobile) {
        // A null or empty value fails first, so matches is never called on null.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
