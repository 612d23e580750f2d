/*
 * Runs Runnables on one of two shared, process-wide thread pools chosen by priority.
 * executeWithPriority sends LOW work to a pool with one core thread whose threads run at priority
 * 1. Every other value, including NORMAL, goes to a pool of CPU count plus one core threads at
 * normal priority, and execute is the NORMAL shortcut. Both pools get their threads from
 * PriorityThreadFactory, which names them and makes them non-daemon.
 */
package cn.callalin.android.saturn.core.compatible.http.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
@Deprecated
public class ThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example with 4 processors: core size 5 and maximum size 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    // 低优先级
    public static final ThreadPoolExecutor lowPriorityExecutor = new ThreadPoolExecutor(
            1, MAXIMUM_POOL_SIZE,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(1));

    // 普通优先级
    public static final ThreadPoolExecutor normalPriorityExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(Thread.NORM_PRIORITY));

    private static class PriorityThreadFactory implements ThreadFactory {
        /**
         * Static, so it is shared by every factory. The low pool's factory is built first and
         * takes number 1, and the normal pool's takes 2, giving thread names like
         * pool-1-1-thread-1 and pool-5-2-thread-1.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final String namePrefix;
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final int priority;

        PriorityThreadFactory(int priority) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" + priority + "-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the stack size to the VM default.
            Thread t = new Thread(
                    group,
                    r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }

    public static void executeWithPriority(Runnable runnable, Priority priority) {
        // Any priority other than LOW, null included, falls through to the normal pool.
        if (priority == Priority.LOW) {
            lowPriorityExecutor.execute(runnable);
        } else {
            normalPriorityExecutor.execute(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        executeWithPriority(runnable, Priority.NORMAL);
    }

    public enum Priority {
        LOW,
        NORMAL
    }
}
