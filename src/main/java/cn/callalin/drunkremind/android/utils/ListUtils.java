package cn.callalin.drunkremind.android.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtils {
    /**
     * The list without repeats (by equals), first occurrences kept in order.
     */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
