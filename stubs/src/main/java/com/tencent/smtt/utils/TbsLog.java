// Small replacement for the Tencent X5 web view SDK: hands on to android.webkit (not the real SDK).
package com.tencent.smtt.utils;

import android.util.Log;

/**
 * Debug messages are passed straight to Android's Log.d, keeping the given tag.
 */
public class TbsLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
