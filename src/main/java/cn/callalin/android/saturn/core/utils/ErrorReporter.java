/*
 * Writes caught throwables to the error log under the tag "saturn" or a given tag, and plain
 * messages at warning level. report and e(Throwable) do the same thing.
 */
package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.core.utils.LogUtils;

/**
 * Writes the failures the community pages catch to the log.
 */
public class ErrorReporter {
    private static final String TAG = "saturn";

    public static void e(Throwable t) {
        LogUtils.e(TAG, t);
    }

    public static void e(String tag, Throwable t) {
        LogUtils.e(tag, t);
    }

    public static void report(Throwable t) {
        LogUtils.e(TAG, t);
    }

    public static void reportMessage(String message) {
        LogUtils.w(TAG, message);
    }
}
