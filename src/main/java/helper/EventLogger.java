/*
 * Sends one statistics event under the fixed "adsdk" group, with the given label as its only
 * attribute.
 */
package helper;

import cn.callalin.android.core.utils.StatisticsUtils;

import java.util.Collections;

public class EventLogger {
    public static void log(String event, String label) {
        StatisticsUtils.onEvent("adsdk", event, Collections.<String, Object>singletonMap("label", label), 0L);
    }
}
