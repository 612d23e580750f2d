/*
 * Runs submitted Callables on one shared cached thread pool, which adds threads on demand and
 * reuses idle ones. Any exception a task throws is logged, then rethrown so the returned Future
 * still reports it.
 */
package cn.callalin.android.edu.core.util;

import cn.callalin.android.core.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The engine's worker threads: database and network work off the main thread.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(() -> {
            try {
                return task.call();
            } catch (Exception e) {
                LogUtils.e("TaskExecutor", e);
                // Future.get then throws it wrapped in an ExecutionException.
                throw e;
            }
        });
    }
}
