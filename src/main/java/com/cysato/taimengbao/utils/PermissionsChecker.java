/*
 * Answers whether an activity still lacks any of a given set of runtime permissions.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限是否已授予
 */
public class PermissionsChecker {

    private final Activity activity;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否缺少其中任意一个权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission. With no arguments the loop never runs and the
        // result is false, meaning nothing is lacking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
