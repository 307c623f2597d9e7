/* Stand-in for the Tencent X5/TBS WebView SDK (com.tencent.smtt.*): a plain replacement written for this project that hands on to android.webkit.WebView (there is no X5 core here). */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Cookie 同步，交给 android.webkit.CookieManager。
 */
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
