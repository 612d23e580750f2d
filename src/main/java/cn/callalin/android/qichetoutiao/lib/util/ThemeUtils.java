/*
 * Reports whether the global context's current configuration is in night mode.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import android.content.res.Configuration;

import cn.callalin.android.core.config.CallalinConfig;

public class ThemeUtils {
    public static boolean isNightMode() {
        // The mask keeps only the night bits, since uiMode also carries the UI type.
        return (CallalinConfig.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
