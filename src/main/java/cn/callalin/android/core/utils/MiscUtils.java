package cn.callalin.android.core.utils;

public class MiscUtils {

    /**
     * Sleeps without throwing; an interrupt ends the pause early and keeps the thread's flag set.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
