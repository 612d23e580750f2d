package cn.callalin.android.qichetoutiao.lib;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The news home's switches and small settings, kept in preferences; the easter egg opens any
 * article by id.
 */
public class EasterEggSwitch {

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_switch", 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLongValue(String key) {
        return prefs().getLong(key, 0);
    }

    public static void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void enableEasterEgg() {
        putBoolean("easter_egg", true);
    }

    public static boolean isEasterEggEnabled() {
        return getBoolean("easter_egg", false);
    }

    public static boolean hasUserEvent() {
        return ArticleManager.getInstance().hasEvent();
    }

    /** Reads the saved channels, so the pager refresh that follows finds them ready. */
    public static void loadChannels() {
        ArticleManager.getInstance().getCategories(3);
    }
}
