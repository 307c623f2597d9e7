/*
 * Reads the installed version name of the running package from the package manager, falling back
 * to an empty string when the lookup fails.
 */
package com.cysato.taimengbao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 本应用的版本名，取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
