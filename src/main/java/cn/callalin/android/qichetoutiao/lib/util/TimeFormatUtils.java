/*
 * Turns a publish time in epoch milliseconds into a relative label or a date.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    /** Under an hour "n分钟前", under a day "n小时前", else the date. */
    public static String formatPublishTime(Long time) {
        // Null reads as 0, which falls through to the date branch.
        long t = time == null ? 0 : time;
        long passed = System.currentTimeMillis() - t;
        if (passed >= 0 && passed < 3600000L) {
            // Under a minute still shows 1: 30 seconds give "1分钟前", and 90 minutes go on to
            // "1小时前".
            return Math.max(1, passed / 60000L) + "分钟前";
        }
        if (passed >= 0 && passed < 86400000L) {
            return passed / 3600000L + "小时前";
        }
        // Future times, where passed is negative, also get the date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }
}
