/*
 * Posts, delays and cancels main-thread runnables through the one Handler kept in ToastUtils;
 * removal matches the same Runnable instance.
 */
package cn.callalin.android.core.utils;

public class HandlerUtils {

    public static void post(Runnable runnable) {
        ToastUtils.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ToastUtils.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        ToastUtils.removeCallbacks(runnable);
    }
}
