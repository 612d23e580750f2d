/*
 * Process-wide singleton that broadcasts (type, key, value) events to registered ChangeListeners.
 * Listeners are held through weak references, so registering one does not keep it alive, and
 * entries whose listener has been collected are pruned during notify. All list access is
 * synchronized on the list itself.
 */
package cn.callalin.android.core.webview;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WebViewListenerHub {

    private final List<WeakReference<ChangeListener>> listeners = new LinkedList<>();

    private WebViewListenerHub() {}

    private static class SingletonHolder {

        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization makes that creation thread-safe.
         */
        private static WebViewListenerHub INSTANCE = new WebViewListenerHub();
    }

    public static WebViewListenerHub getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addListener(ChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(ChangeListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<ChangeListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ChangeListener l = iterator.next().get();
                // Every entry equal to the listener is removed, so a listener added twice is fully
                // unregistered.
                if (l != null && l.equals(listener)) {
                    iterator.remove();
                }
            }
        }
    }

    public void notifyListeners(int type, String key, String value) {
        synchronized (listeners) {
            Iterator<WeakReference<ChangeListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ChangeListener l = iterator.next().get();
                if (l != null) {
                    // Callbacks run on the caller's thread while the list lock is held. The type
                    // arrives as the last argument, named code.
                    l.onEvent(key, value, type);
                } else {
                    iterator.remove();
                }
            }
        }
    }

    public interface ChangeListener {

        public void onEvent(String key, String value, int code);
    }
}
