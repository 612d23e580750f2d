package cn.callalin.drunkremind.android.lib.util;

import cn.callalin.drunkremind.android.utils.NumberFormatter;

public class PriceFormatter {
    /**
     * Yuan in 万, two decimals at most.
     */
    public static String format(int yuan) {
        return NumberFormatter.format(yuan / 10000f, 2);
    }
}
