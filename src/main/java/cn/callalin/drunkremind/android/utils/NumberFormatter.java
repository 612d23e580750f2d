package cn.callalin.drunkremind.android.utils;

import java.math.BigDecimal;

public class NumberFormatter {
    /**
     * At most the given decimals, trailing zeros dropped: 12.50 gives "12.5".
     */
    public static String format(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
