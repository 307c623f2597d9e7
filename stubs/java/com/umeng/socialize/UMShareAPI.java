/* Stand-in for the Umeng SDK (com.umeng.*): a plain replacement written for this project; nothing is sent and no share app (WeChat, QQ) is present. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享组件：分享应用返回的结果交给它处理；这里没有分享应用，onActivityResult 与 release 直接返回。
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
