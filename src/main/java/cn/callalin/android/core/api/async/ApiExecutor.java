/*
 * Runs each call's request on a shared pool of daemon threads and delivers its events through a
 * main-thread Handler, checking isDestroyed again before each one.
 */
package cn.callalin.android.core.api.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs request() on a background thread and posts onApiStarted, then onApiSuccess or onApiFailure,
 * then onApiFinished to the main thread, each only while the callback is not destroyed.
 */
public final class ApiExecutor {
    /**
     * The cached pool creates threads on demand and reuses idle ones; daemon threads don't keep
     * the process alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiExecutor() {
    }

    public static <T> void execute(final AsyncCallback<T> callback) {
        if (callback.isDestroyed()) {
            return;
        }
        // On the main thread onApiStarted runs at once; elsewhere it is posted first, so it still
        // precedes the later events in the handler's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onApiStarted();
        } else {
            post(callback, callback::onApiStarted);
        }
        POOL.execute(() -> {
            try {
                final T data = callback.request();
                post(callback, () -> callback.onApiSuccess(data));
            } catch (final Exception e) {
                // Any Exception thrown by request, checked or not, reaches onApiFailure.
                post(callback, () -> callback.onApiFailure(e));
            } finally {
                // Posted after the success or failure event, so onApiFinished comes last.
                post(callback, callback::onApiFinished);
            }
        });
    }

    private static void post(final AsyncCallback<?> callback, final Runnable event) {
        MAIN.post(() -> {
            if (!callback.isDestroyed()) {
                event.run();
            }
        });
    }
}
