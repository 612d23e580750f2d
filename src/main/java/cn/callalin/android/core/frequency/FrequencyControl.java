package cn.callalin.android.core.frequency;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lets a piece of work run at most once per interval, across restarts.
 */
public class FrequencyControl {

    public static class Limiter {
        public static final long ONE_DAY = 24 * 60 * 60 * 1000L;

        private final SharedPreferences prefs;
        private final String name;
        private final long interval;

        private Limiter(Context context, String name, long interval) {
            this.prefs = context.getSharedPreferences("__frequency_control__", Context.MODE_PRIVATE);
            this.name = name;
            this.interval = interval;
        }

        /**
         * A limiter of one run a day. Limiters made with the same name share their last run.
         */
        public static Limiter create(Context context, String name) {
            return new Limiter(context, name, ONE_DAY);
        }

        public static Limiter createWithInterval(Context context, String name, long intervalMillis) {
            return new Limiter(context, name, intervalMillis);
        }

        /**
         * True once the interval has passed since the last markRun, or when there was none.
         */
        private boolean isDue() {
            long last = prefs.getLong(name, 0L);
            return last == 0L || System.currentTimeMillis() - last >= interval;
        }

        /**
         * Runs the task when due. Only markRun starts the next interval, so a task that fails
         * and does not mark runs again on the next call.
         */
        public void runIfDue(Runnable task) {
            if (isDue()) {
                task.run();
            }
        }

        public void markRun() {
            prefs.edit().putLong(name, System.currentTimeMillis()).apply();
        }
    }
}
