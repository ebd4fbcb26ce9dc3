// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    /**
     * Null before createInstance, where android's throws IllegalStateException.
     */
    public static synchronized CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
