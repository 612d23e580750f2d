/*
 * Sends comment usage events to StatisticsUtils under one category. logUvEvent sends each distinct
 * name at most once per process by remembering every name it has already sent.
 */
package cn.callalin.android.comment.reform.stat;

import java.util.HashSet;
import java.util.Set;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * Comment usage events; a UV event counts once per process.
 */
public class CommentStatistics {
    /**
     * Shared by the whole process and never cleared; logUvEvent, which is synchronized, is its
     * only user.
     */
    private static final Set<String> uvLogged = new HashSet<>();

    public static void logEvent(String event) {
        // Every event goes under the same fixed category, with no extra data and a value of 0.
        StatisticsUtils.onEvent("评论", event, null, 0);
    }

    public static synchronized void logUvEvent(String event) {
        // add returns false for a name that was already recorded, so repeats are dropped.
        if (uvLogged.add(event)) {
            logEvent(event);
        }
    }
}
