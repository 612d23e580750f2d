/*
 * Runs ad SDK work on the main thread or on the app's shared executor, and passes the app's debug
 * flag on to the SDK.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The ad SDK's threads: the main thread and the shared background pool.
 */
public class AdRuntime {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnWorkerThread(Runnable task) {
        CallalinConfig.execute(task);
    }

    public static boolean isDebug() {
        return CallalinConfig.isDebug();
    }
}
