// Plain stand-in for the Umeng analytics SDK: it sends and records nothing (not the real SDK).
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Both methods have empty bodies, so nothing is initialised or reported here, unlike Umeng's SDK,
 * whose init starts it.
 */
public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
