package cn.callalin.android.saturn.app.core.listener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners pages register for app-wide changes (a ranking's span or week, a tab reset); held
 * weakly, so a page gone takes its listener with it.
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final List<WeakReference<Object>> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(Object listener) {
        if (!getListeners(Object.class).contains(listener)) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(Object listener) {
        for (WeakReference<Object> ref : listeners) {
            if (ref.get() == null || ref.get() == listener) {
                listeners.remove(ref);
            }
        }
    }

    /** The live listeners of the type, in the order they were added. */
    public <T> List<T> getListeners(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (WeakReference<Object> ref : listeners) {
            Object listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else if (type.isInstance(listener)) {
                list.add(type.cast(listener));
            }
        }
        return list;
    }
}
