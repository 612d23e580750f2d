/*
 * A singleton that stores, for each moon id, how many times trigger was called, in the private
 * preferences file "__moon__". It checks a CompareEvent against that count.
 */
package cn.callalin.android.moon;

import android.content.Context;

import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.moon.event.TriggerEvent;

/**
 * Counts the triggers of each moon, kept across runs.
 */
public class MoonManager {
    private static final MoonManager INSTANCE = new MoonManager();

    public static MoonManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized makes the read-then-write increment atomic for calls through this instance;
     * e.g. a stored 2 becomes 3.
     */
    public synchronized void trigger(Context context, TriggerEvent event) {
        context.getSharedPreferences("__moon__", Context.MODE_PRIVATE).edit()
                .putInt(event.moonId, count(context, event.moonId) + 1).apply();
    }

    public boolean isTrigger(Context context, CompareEvent event) {
        return event.matches(count(context, event.moonId));
    }

    private int count(Context context, String moonId) {
        // A moon that was never triggered reads as 0.
        return context.getSharedPreferences("__moon__", Context.MODE_PRIVATE).getInt(moonId, 0);
    }
}
