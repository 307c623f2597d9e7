/*
 * Masks personal numbers by keeping a fixed count of leading and trailing characters and starring
 * the rest. The three public methods differ only in those counts.
 */
package com.cysato.taimengbao.utils;

import android.text.TextUtils;

/**
 * 用户信息脱敏显示：中间部分用 * 代替，长度不变
 */
public class DesensitizationUserInfoUtil {

    /**
     * 手机号：保留前3位和后4位
     */
    public static String dealPhoneNum(String phoneNum) {
        return mask(phoneNum, 3, 4);
    }

    /**
     * 证件号：保留前3位和后4位
     */
    public static String dealIdCard(String idCard) {
        return mask(idCard, 3, 4);
    }

    /**
     * 银行卡号：保留前4位和后4位
     */
    public static String dealBankNumber(String bankNumber) {
        return mask(bankNumber, 4, 4);
    }

    /**
     * 保留开头 head 位和结尾 tail 位，其余替换为 *；不够长时原样返回
     */
    static String mask(String value, int head, int tail) {
        // Null, empty or too-short values come back unchanged, such as a 7-character value with
        // head 3 and tail 4.
        if (TextUtils.isEmpty(value) || value.length() <= head + tail) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.substring(0, head));
        // One star is added per hidden character, so "12345678901" with 3 and 4 becomes
        // "123****8901".
        for (int i = head; i < value.length() - tail; i++) {
            sb.append('*');
        }
        sb.append(value.substring(value.length() - tail));
        return sb.toString();
    }
}
