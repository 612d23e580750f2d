/*
 * Sends usage events to StatisticsUtils under one fixed category, building the event name per
 * method.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * The news library's usage events.
 */
public class EventUtil {
    private static final String CATEGORY = "头条";

    public static void onEvent(String event) {
        StatisticsUtils.onEvent(CATEGORY, event, null, 0L);
    }

    public static void onUvEvent(String event) {
        // UV events reuse the name with a "-UV" suffix.
        StatisticsUtils.onEvent(CATEGORY, event + "-UV", null, 0L);
    }

    public static void onEventWithValue(String event, String value) {
        // Joins event and value with a colon: "share" and "wx" send "share:wx".
        StatisticsUtils.onEvent(CATEGORY, event + ":" + value, null, 0L);
    }

    public static void onArticleEvent(long articleId, int action) {
        // The action number goes into the name and the article id into the numeric field.
        StatisticsUtils.onEvent(CATEGORY, "article-" + action, null, articleId);
    }
}
