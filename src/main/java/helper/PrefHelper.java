/*
 * Thin static wrappers over PreferenceUtils. They pin reads and writes to one preference file
 * unless a file name is passed, and they hand defVal through as the fallback value.
 */
package helper;

import cn.callalin.android.core.utils.PreferenceUtils;

/**
 * The app's own switches and choices, kept in one preference file; the three-argument forms use the
 * named file.
 */
public class PrefHelper {

    /**
     * This is the default file. A value written with putBoolean(key, v) is read back by
     * getBoolean(key, d), but not by getBoolean(otherName, key, d).
     */
    private static final String PREF_NAME = "selnotia_app";

    public static boolean getBoolean(String key, boolean defVal) {
        // Reads go through the getBoolean2/getInt2/getLong2 variants, while writes use the plain
        // put methods.
        return PreferenceUtils.getBoolean2(PREF_NAME, key, defVal);
    }

    public static boolean getBoolean(String name, String key, boolean defVal) {
        return PreferenceUtils.getBoolean2(name, key, defVal);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean(PREF_NAME, key, value);
    }

    public static void putBoolean(String name, String key, boolean value) {
        PreferenceUtils.putBoolean(name, key, value);
    }

    public static int getInt(String key, int defVal) {
        return PreferenceUtils.getInt2(PREF_NAME, key, defVal);
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.putInt(PREF_NAME, key, value);
    }

    public static long getLong(String key, long defVal) {
        return PreferenceUtils.getLong2(PREF_NAME, key, defVal);
    }

    public static void putLong(String key, long value) {
        PreferenceUtils.putLong(PREF_NAME, key, value);
    }
}
