/*
 * Keeps the listeners for each hub that hear a new UI config for an ad request, and calls them in
 * the order they registered. Registration and lookup share the class lock. The listener lists are
 * copy-on-write, so notifyChanged walks a snapshot outside that lock, and a listener may
 * unregister while being notified.
 */
package hq;

import app.marker.Marker;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ad views shown on a hub hear a new UI config (e.g. a night theme) for an ad request.
 */
public class UiConfigRegistry {
    /**
     * EnumMap is not thread-safe, so every access goes through the class lock.
     */
    private static final Map<UiConfigHub, List<UiChangeListener>> LISTENERS = new EnumMap<>(UiConfigHub.class);

    public static synchronized void register(UiConfigHub hub, UiChangeListener listener) {
        List<UiChangeListener> list = LISTENERS.get(hub);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            LISTENERS.put(hub, list);
        }
        // A listener added twice is called twice; unregister removes only one copy.
        list.add(listener);
    }

    public static synchronized void unregister(UiConfigHub hub, UiChangeListener listener) {
        List<UiChangeListener> list = LISTENERS.get(hub);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void notifyChanged(UiConfigHub hub, long requestId, Marker uiConfig) {
        List<UiChangeListener> list;
        synchronized (UiConfigRegistry.class) {
            list = LISTENERS.get(hub);
        }
        if (list != null) {
            for (UiChangeListener listener : list) {
                listener.onUiConfigChanged(requestId, uiConfig);
            }
        }
    }
}
