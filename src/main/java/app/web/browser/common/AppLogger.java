/*
 * Thin static wrappers over android.util.Log: log writes at debug level and errorLog at error
 * level, optionally with a Throwable.
 */
package app.web.browser.common;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorLog(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void errorLog(String tag, Throwable e) {
        // Passes an empty message so only the stack trace carries information.
        Log.e(tag, "", e);
    }
}
