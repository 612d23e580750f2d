/*
 * String checks that accept null, resource lookup through the global context, and joining.
 */
package cn.callalin.android.core.utils;

import cn.callalin.android.core.config.CallalinConfig;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True when the text holds at least one character that is not white space.
     */
    public static boolean hasText(CharSequence s) {
        // For example, "  " has length 2, so isNotEmpty is true but hasText is false.
        return s != null && s.toString().trim().length() > 0;
    }

    public static String getString(int resId, Object... args) {
        return CallalinConfig.getContext().getString(resId, args);
    }

    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // A separator goes in only once the builder holds text, so items that print as
                // empty at the start get none. For example, ["", "b"] with "," gives "b".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
