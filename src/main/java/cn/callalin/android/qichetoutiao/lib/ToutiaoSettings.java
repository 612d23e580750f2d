package cn.callalin.android.qichetoutiao.lib;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The article pages' settings: font size, car-serial link handling, the extra view under the
 * article, and saved vote ids.
 */
public class ToutiaoSettings {
    private static final ToutiaoSettings DEFAULT = new ToutiaoSettings();

    public static ToutiaoSettings getDefault() {
        return DEFAULT;
    }

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_settings", 0);
    }

    public boolean shouldShowExtraView() {
        return prefs().getBoolean("show_extra_view", true);
    }

    public static boolean isCarSerialSwitchEnabled() {
        return prefs().getBoolean("car_serial_switch", false);
    }

    /** One of small, middle, big, as the article page script names them. */
    public static String getFontSize() {
        return prefs().getString("font_size", "middle");
    }

    public static void setFontSize(String size) {
        prefs().edit().putString("font_size", size).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0);
    }
}
