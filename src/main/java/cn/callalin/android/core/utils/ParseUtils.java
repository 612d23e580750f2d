package cn.callalin.android.core.utils;

/**
 * Reads a number from any value (a Number or its text) without throwing.
 */
public class ParseUtils {

    public static int parseInt(Object value) {
        return (int) parseLong(value, 0L);
    }

    public static long parseLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
