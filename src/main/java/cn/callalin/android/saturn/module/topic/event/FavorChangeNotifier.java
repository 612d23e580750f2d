/*
 * Keeps a process-wide set of favour listeners and, for each topic added to or removed from
 * favourites, posts one loop through ToastUtils.post that calls every listener's matching method.
 * The set is backed by a WeakHashMap, so an entry vanishes once nothing else references its
 * listener.
 */
package cn.callalin.android.saturn.module.topic.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Tells the open pages, on the main thread, of each topic kept or let go from the user's
 * favourites. Listeners are held weakly: a page keeps its own.
 */
public class FavorChangeNotifier {
    public interface FavorChangeListener {
        void onAddFavor(long topicId);

        void onRemoveFavor(long topicId);
    }

    private static final Set<FavorChangeListener> LISTENERS = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void register(FavorChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void unregister(FavorChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyAddFavor(long topicId) {
        notify(topicId, true);
    }

    public static void notifyRemoveFavor(long topicId) {
        notify(topicId, false);
    }

    private static void notify(final long topicId, final boolean add) {
        ToastUtils.post(() -> {
            for (FavorChangeListener listener : snapshot()) {
                if (add) {
                    listener.onAddFavor(topicId);
                } else {
                    listener.onRemoveFavor(topicId);
                }
            }
        });
    }

    /**
     * The copy is taken under the lock when the posted loop runs. Listeners can therefore register
     * or unregister during delivery without disturbing the iteration, and the lock is not held
     * while they run.
     */
    private static synchronized ArrayList<FavorChangeListener> snapshot() {
        return new ArrayList<>(LISTENERS);
    }
}
