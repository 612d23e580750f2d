package cn.callalin.android.qichetoutiao.lib.util;

public class NumberUtils {
    /** 0 for null or text that is no number. */
    public static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
