package cn.callalin.android.saturn.sdk.tracking;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * A tracked event with its parameters.
 */
public class StatTracker {
    public static void trackEvent(String event, String... params) {
        EventStatistics.logEvent(event, params);
    }
}
