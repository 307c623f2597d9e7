/* Stand-in for the Megvii Face++ SDK (com.megvii.*): a plain replacement written for this project; the licence check always refuses. */
package com.megvii.livenessdetection;

import android.content.Context;

/**
 * 活体检测的授权状态。这里从来没有授权：checkCachedLicense 返回 0（无有效授权）。
 */
public class LivenessLicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    /**
     * 缓存授权的到期时间；0 表示没有授权。
     */
    public long checkCachedLicense() {
        return 0;
    }
}
