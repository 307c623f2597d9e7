/*
 * Opens this app's own page in the system settings so the user can grant a permission that was
 * denied earlier. Callers reach it through one lazily created shared instance.
 */
package com.cysato.taimengbao.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝后引导用户去系统设置页开启
 */
public class PermessionUtils {

    private static PermessionUtils instance;

    private PermessionUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PermessionUtils getInstance() {
        if (instance == null) {
            instance = new PermessionUtils();
        }
        return instance;
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public void goToPermessionView(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name selects this app's details page rather
        // than a general settings screen.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
