/*
 * Forwards long and boolean reads and writes to PreferenceUtils under one fixed preference file
 * name, so all these settings share that file.
 */
package cn.callalin.android.saturn.base.common.util;

import cn.callalin.android.core.utils.PreferenceUtils;

/**
 * The community's own preferences.
 */
public class PreferenceHelper {
    private static final String NAME = "saturn_pref";

    public static void putLong(String key, long value) {
        PreferenceUtils.putLong(NAME, key, value);
    }

    public static long getLong(String key, long defValue) {
        // The default given by the caller is passed straight through to PreferenceUtils.
        return PreferenceUtils.getLong2(NAME, key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(NAME, key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils.getBoolean2(NAME, key, defValue);
    }
}
