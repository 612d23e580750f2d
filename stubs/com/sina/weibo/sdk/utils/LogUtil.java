// Stands in for the Weibo SDK's logger (not served), which the used-car lead dialog logs through.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
