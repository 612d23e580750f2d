/*
 * Forwards an event name to EventUtil.onEvent.
 */
package cn.callalin.android.qichetoutiao.lib.util;

public class StatHelper {
    public static void logEvent(String event) {
        EventUtil.onEvent(event);
    }
}
