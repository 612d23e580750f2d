/*
 * Queues a runnable on the main thread through the shared Handler in ToastUtils.
 */
package cn.callalin.android.core.utils;

public class MainThreadUtils {

    public static void post(Runnable runnable) {
        ToastUtils.post(runnable);
    }
}
