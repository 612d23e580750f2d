package cn.callalin.android.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * Keeps the first offset items of origin and puts incoming after them, replacing what origin
     * held from there on. Example: origin [a, b, c], incoming [x, y], offset 1 gives [a, x, y].
     */
    public static <T> List<T> merge(List<T> origin, List<T> incoming, int offset) {
        List<T> result = new ArrayList<>();
        if (origin != null) {
            result.addAll(origin.subList(0, Math.max(0, Math.min(offset, origin.size()))));
        }
        if (incoming != null) {
            result.addAll(incoming);
        }
        return result;
    }
}
