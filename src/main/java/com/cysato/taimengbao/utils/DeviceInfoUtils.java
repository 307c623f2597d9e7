/*
 * Reads the ANDROID_ID setting for this device and turns a missing value into an empty string.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceInfoUtils {

    /**
     * 设备标识（ANDROID_ID），取不到时返回 ""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
