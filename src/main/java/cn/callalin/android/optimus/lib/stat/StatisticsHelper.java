package cn.callalin.android.optimus.lib.stat;

import android.content.Context;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * The used-car screens' events, under their category ("ershouche-6", "optimus").
 */
public class StatisticsHelper {
    public static void onEvent(Context context, String category, String event) {
        StatisticsUtils.onEvent(category, event, null, 0);
    }
}
