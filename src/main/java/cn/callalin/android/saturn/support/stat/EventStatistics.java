/*
 * Sends community events to StatisticsUtils under a fixed category, with string parameters keyed
 * str1, str2 and so on. Pages are timed by pairing onPageStart with onPageEnd through a shared
 * start-time map. Several methods are plain aliases that forward to these.
 */
package cn.callalin.android.saturn.support.stat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * Usage statistics of the community pages: events with their parameters, and page durations.
 */
public class EventStatistics {
    private static final String CATEGORY = "社区";
    private static final Map<String, Long> PAGE_START = new HashMap<>();

    public static void onEvent(String event, String... params) {
        logEvent(event, params);
    }

    public static void logEvent(String event, String... params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                // ("a", "b") becomes {str1: a, str2: b}, sent with duration 0.
                map.put("str" + (i + 1), params[i]);
            }
        }
        StatisticsUtils.onEvent(CATEGORY, event, map, 0L);
    }

    /**
     * The callables compute the parameters now; one that fails leaves its parameter out.
     */
    public static void logEvent(String event, Callable[] params) {
        String[] values = new String[params == null ? 0 : params.length];
        for (int i = 0; i < values.length; i++) {
            try {
                // A callable that returns null becomes the text "null"; one that throws leaves a
                // null value under its key.
                values[i] = String.valueOf(params[i].call());
            } catch (Exception e) {
                values[i] = null;
            }
        }
        logEvent(event, values);
    }

    public static void track(String event, String... params) {
        logEvent(event, params);
    }

    public static void endEvent(String event, String... params) {
        onPageEnd(event, params);
    }

    public static void beginEvent(String event) {
        onPageStart(event);
    }

    public static void onPageStart(String page) {
        synchronized (PAGE_START) {
            // HashMap is not thread-safe, so every access goes through this lock. A second start
            // for the same page overwrites the first.
            PAGE_START.put(page, System.currentTimeMillis());
        }
    }

    public static void onPageEnd(String page, String... params) {
        Long start;
        synchronized (PAGE_START) {
            start = PAGE_START.remove(page);
        }
        Map<String, Object> map = new HashMap<>();
        if (params != null && params.length > 0) {
            map.put("str1", params[0]);
        }
        // The start time is removed on end, so an end without a start sends duration 0, and only
        // the first parameter is kept. Example: a start at 1000 ms and an end at 4500 ms give
        // 3500.
        StatisticsUtils.onEvent(CATEGORY, page, map, start == null ? 0L : System.currentTimeMillis() - start);
    }
}
