/*
 * Thin wrappers over android.util.Log keyed by tag. Only v, d and i check
 * CallalinConfig.isDebug(); w and e write every time.
 */
package cn.callalin.android.core.utils;

import android.util.Log;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Logcat output. Verbose, debug and info lines are written only in a debug build.
 */
public class LogUtils {

    public static void v(String tag, String msg) {
        if (CallalinConfig.isDebug()) {
            // String.valueOf makes a null message print as "null" instead of passing null to Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (CallalinConfig.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (CallalinConfig.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        // The throwable's toString becomes the message line, and its stack trace follows.
        Log.e(tag, String.valueOf(t), t);
    }
}
