/*
 * A one-shot main-thread timer. start posts the task with the delay, and cancel both drops it from
 * the queue and raises a flag. isTimedOut tells whether onTimeout has fired.
 */
package cs;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs onTimeout on the main thread once timeoutMs pass after start, unless cancelled first.
 */
public class TimeoutTask implements Runnable {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final int timeoutMs;
    private final Runnable onTimeout;
    private volatile boolean timedOut;
    private volatile boolean cancelled;

    public TimeoutTask(int timeoutMs, Runnable onTimeout) {
        this.timeoutMs = timeoutMs;
        this.onTimeout = onTimeout;
    }

    public void start() {
        HANDLER.postDelayed(this, timeoutMs);
    }

    public void cancel() {
        cancelled = true;
        HANDLER.removeCallbacks(this);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    @Override
    public void run() {
        // The flag stops onTimeout when cancel lands after the message was already taken off the
        // queue to run.
        if (!cancelled) {
            timedOut = true;
            onTimeout.run();
        }
    }
}
