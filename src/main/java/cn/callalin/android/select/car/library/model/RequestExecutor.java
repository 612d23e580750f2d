/*
 * Process-wide executor for request tasks, created lazily through a holder class; it keeps no idle
 * core threads, hands each task straight to a thread, and stops idle threads after 60 seconds.
 */
package cn.callalin.android.select.car.library.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {

    private ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new RejectedTaskHandler(this));

    public static RequestExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RequestExecutor() {
    }

    public void execute(Runnable runnable) {
        // submit captures a task's exceptions in the returned Future, which is discarded.
        executor.submit(runnable);
    }

    private static class SingletonHolder {
        static final RequestExecutor INSTANCE = new RequestExecutor();
    }
}
