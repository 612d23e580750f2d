/*
 * Forwards a named usage event unchanged to EventStatistics.onEvent, with no parameters attached.
 */
package cn.callalin.android.saturn.base.stat.event;

import cn.callalin.android.saturn.support.stat.EventStatistics;

public class EventUtils {
    public static void onEvent(String event) {
        EventStatistics.onEvent(event);
    }
}
