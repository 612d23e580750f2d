package cn.callalin.android.core.utils;

import java.util.Map;

/**
 * Usage events. There is no statistics service here, so each event is written to the log.
 */
public class StatisticsUtils {

    public static void onEvent(String category, String event, Map<String, Object> params, long value) {
        LogUtils.i("stat", category + " " + event + " " + params + " " + value);
    }
}
