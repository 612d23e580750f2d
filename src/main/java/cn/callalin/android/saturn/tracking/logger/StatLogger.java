package cn.callalin.android.saturn.tracking.logger;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * A usage event with its parameters (tag id, tag type, topic id …).
 */
public class StatLogger {
    public static void onEvent(String event, String... params) {
        EventStatistics.logEvent(event, params);
    }

    public static void beginPage(String page) {
        EventStatistics.onPageStart(page);
    }

    public static void endPage(String page) {
        EventStatistics.onPageEnd(page);
    }
}
