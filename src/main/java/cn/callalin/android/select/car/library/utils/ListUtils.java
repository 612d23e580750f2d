/*
 * Null-safe list size: a null list counts as zero elements.
 */
package cn.callalin.android.select.car.library.utils;

import java.util.List;

public class ListUtils {
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
