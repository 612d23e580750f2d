/*
 * Runs fetcher work on a shared cached pool that reuses idle threads and creates new ones when all
 * threads are busy.
 */
package cn.callalin.android.ui.framework.fetcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool that fetchers and view models load on.
 */
public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ui-framework-pool");
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
