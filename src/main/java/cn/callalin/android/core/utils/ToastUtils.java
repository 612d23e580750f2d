/*
 * Holds one static Handler bound to the main Looper, created when the class loads; HandlerUtils,
 * MainThreadUtils and UiUtils delegate to it too. The Toast is built inside a posted Runnable, so
 * callers on background threads never touch Toast themselves.
 */
package cn.callalin.android.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Toasts from any thread, and the main-thread handler the framework posts its results to.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final CharSequence text) {
        // Null or empty text shows nothing and posts nothing.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        post(new Runnable() {
            public void run() {
                Toast.makeText(CallalinConfig.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(CallalinConfig.getContext().getString(resId));
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static boolean isMainThread() {
        // Compares loopers, so a thread without a Looper, where myLooper() is null, gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
