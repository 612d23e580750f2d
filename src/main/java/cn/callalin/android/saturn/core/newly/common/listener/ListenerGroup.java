package cn.callalin.android.saturn.core.newly.common.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.core.utils.LogUtils;

/**
 * Listeners of one kind; dispatch hands each to a visitor, in the order added, until one returns
 * true. A visitor's failure is logged and the others still run.
 */
public class ListenerGroup<T> {
    public interface Visitor<T> {
        boolean visit(T listener) throws Exception;
    }

    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void dispatch(Visitor<? super T> visitor) {
        for (T listener : listeners) {
            try {
                if (visitor.visit(listener)) {
                    return;
                }
            } catch (Exception e) {
                LogUtils.e("ListenerGroup", e);
            }
        }
    }
}
