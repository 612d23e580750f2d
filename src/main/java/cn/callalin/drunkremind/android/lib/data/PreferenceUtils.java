/*
 * Thin get and put wrappers around one private SharedPreferences file named optimus, opened from
 * the app context on each call.
 */
package cn.callalin.drunkremind.android.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The used-car settings.
 */
public class PreferenceUtils {
    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("optimus", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply writes in the background: reads see the value at once, but it may reach disk
        // later.
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
