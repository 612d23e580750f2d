package perf;

import android.os.SystemClock;

import cn.callalin.android.sdk.priv.logic.stat.event.AdEvent;

/**
 * Times one step of an ad request and counts it under the request's source.
 */
public class PerformanceTracker {
    private final long from;
    private final long errorEvent;
    private long startAt;

    public PerformanceTracker(long from, long errorEvent) {
        this.from = from;
        this.errorEvent = errorEvent;
    }

    public PerformanceTracker start() {
        startAt = SystemClock.elapsedRealtime();
        return this;
    }

    public void finish(String step) {
        AdEvent.track(step + ":" + (SystemClock.elapsedRealtime() - startAt) + "ms", from, errorEvent);
    }
}
