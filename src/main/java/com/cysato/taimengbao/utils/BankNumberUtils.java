/*
 * Masks card numbers by delegating to the shared helper, keeping four characters at each end.
 */
package com.cysato.taimengbao.utils;

/**
 * 银行卡号
 */
public class BankNumberUtils {

    /**
     * 卡号脱敏：保留前4位和后4位，中间替换为 *
     */
    public static String BankNumber2StarNumber(String bankNumber) {
        return DesensitizationUserInfoUtil.mask(bankNumber, 4, 4);
    }
}
