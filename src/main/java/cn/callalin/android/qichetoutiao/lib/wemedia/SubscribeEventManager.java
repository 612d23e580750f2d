/*
 * Keeps a static list of listeners; requestSubscribe calls each registered one in turn on the
 * caller's thread.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the open author pages to subscribe to an author.
 */
public class SubscribeEventManager {
    public interface Listener {
        void onSubscribeRequested(long weMediaId);
    }

    /**
     * Copy-on-write, so a listener can unregister while requestSubscribe iterates; a listener
     * registered twice is called twice.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void requestSubscribe(long weMediaId) {
        for (Listener listener : LISTENERS) {
            listener.onSubscribeRequested(weMediaId);
        }
    }
}
