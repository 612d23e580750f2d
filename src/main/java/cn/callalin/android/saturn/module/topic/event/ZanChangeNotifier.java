/*
 * Keeps a process-wide, weakly held set of like callbacks and, for each like given or taken back,
 * posts one loop through ToastUtils.post that calls onZan or onZanCancel on every callback with
 * the same model.
 */
package cn.callalin.android.saturn.module.topic.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.event.ZanDetailUpdateModel;

/**
 * Tells the open pages, on the main thread, of each like given or taken back. Callbacks are held
 * weakly: a page keeps its own.
 */
public class ZanChangeNotifier {
    public interface ZanEventCallback {
        void onZan(ZanDetailUpdateModel zanDetailUpdateModel);

        void onZanCancel(ZanDetailUpdateModel zanDetailUpdateModel);
    }

    private static final Set<ZanEventCallback> CALLBACKS = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void register(ZanEventCallback callback) {
        CALLBACKS.add(callback);
    }

    public static synchronized void unregister(ZanEventCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void notifyZan(final ZanDetailUpdateModel model, final boolean zan) {
        ToastUtils.post(() -> {
            for (ZanEventCallback callback : snapshot()) {
                if (zan) {
                    callback.onZan(model);
                } else {
                    callback.onZanCancel(model);
                }
            }
        });
    }

    /**
     * Copied under the lock when the posted loop runs, so a callback registered after notifyZan
     * but before the loop still hears it, and callbacks may unregister while being called.
     */
    private static synchronized ArrayList<ZanEventCallback> snapshot() {
        return new ArrayList<>(CALLBACKS);
    }
}
