/* Stand-in for the Megvii Face++ SDK (com.megvii.*): a plain replacement written for this project; the licence check always refuses. */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import com.megvii.livenessdetection.LivenessLicenseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联网取授权。这里没有授权服务器：takeLicenseFromNetwork 总是失败，已登记的授权类拿不到授权。
 */
public class Manager {

    private static final String TAG = "Manager";

    private final List<LivenessLicenseManager> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    public void takeLicenseFromNetwork(String uuid) {
        Log.w(TAG, "takeLicenseFromNetwork: 授权失败（没有授权服务器），uuid=" + uuid
                + "，授权类 " + licenseManagers.size() + " 个");
    }
}
