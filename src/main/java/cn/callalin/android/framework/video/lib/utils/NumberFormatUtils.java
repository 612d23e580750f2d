package cn.callalin.android.framework.video.lib.utils;

import java.util.Locale;

public class NumberFormatUtils {

    /**
     * Counts from 10,000 up in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
