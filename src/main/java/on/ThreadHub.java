package on;

import android.os.Handler;
import android.os.Looper;

/**
 * Third-party loads and their answers run on the main thread, in order.
 */
public class ThreadHub {
    public static final ThreadHub instance = new ThreadHub();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
