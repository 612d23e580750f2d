package cn.callalin.android.saturn.module.main.event;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * A plain usage event of the community pages.
 */
public class EventLogger {
    public static void onEvent(String event) {
        EventStatistics.onEvent(event);
    }
}
