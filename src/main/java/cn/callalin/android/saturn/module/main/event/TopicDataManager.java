/*
 * A process-wide singleton that keeps weak references to typed listeners and delivers each event
 * to those whose type matches. Dispatch always happens on the main thread: calls from other
 * threads are reposted there. Cleared references are pruned whenever removeListener or dispatch
 * passes over them; register, post and notifyEvent are plain aliases, and notifyListeners wraps a
 * callback as an event.
 */
package cn.callalin.android.saturn.module.main.event;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerCallback;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerEvent;
import cn.callalin.android.saturn.core.newly.common.listener.TypedListener;

/**
 * The community's event bus: pages add typed listeners (held weakly, so a page that goes away
 * drops out) and events reach every listener of their type, on the main thread.
 */
public class TopicDataManager {
    private static final TopicDataManager INSTANCE = new TopicDataManager();
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so entries can be removed inside the loops
     * below without a ConcurrentModificationException.
     */
    private final List<WeakReference<TypedListener>> listeners = new CopyOnWriteArrayList<>();

    public static TopicDataManager getInstance() {
        return INSTANCE;
    }

    public void addListener(TypedListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<TypedListener> ref : listeners) {
            // Identity check: adding the same listener twice keeps a single entry.
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    public void register(TypedListener listener) {
        addListener(listener);
    }

    public void removeListener(TypedListener listener) {
        for (WeakReference<TypedListener> ref : listeners) {
            // Also drops any reference whose listener has already been collected.
            if (ref.get() == null || ref.get() == listener) {
                listeners.remove(ref);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void dispatch(final ListenerEvent event) {
        if (!ToastUtils.isMainThread()) {
            // Reposts the whole call, so the listener list is read later on the main thread rather
            // than now.
            ToastUtils.post(() -> dispatch(event));
            return;
        }
        for (WeakReference<TypedListener> ref : listeners) {
            TypedListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else if (listener.getType() == event.getType()) {
                try {
                    event.dispatch(listener);
                } catch (RuntimeException e) {
                    LogUtils.e("TopicDataManager", e);
                }
            }
        }
    }

    public void post(ListenerEvent event) {
        dispatch(event);
    }

    public void notifyEvent(ListenerEvent event) {
        dispatch(event);
    }

    @SuppressWarnings("unchecked")
    public void notifyListeners(final ListenerCallback callback) {
        // The anonymous event takes its type from the callback and hands each matching listener to
        // callback.call.
        dispatch(new ListenerEvent() {
            public cn.callalin.android.saturn.core.newly.common.listener.ListenerType getType() {
                return callback.getType();
            }

            public void dispatch(TypedListener listener) {
                callback.call(listener);
            }
        });
    }
}
