/*
 * Reads the device IMEI through TelephonyManager and turns every failure into an empty string, so
 * callers never get null.
 */
package com.cysato.taimengbao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class PhoneUtils {

    /**
     * 手机 IMEI（需要 READ_PHONE_STATE 权限）；系统不给（Android 10 起普通应用拿不到）时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service yields "" instead of a null pointer failure.
        if (tm == null) {
            return "";
        }
        try {
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
