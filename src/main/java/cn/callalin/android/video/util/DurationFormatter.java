package cn.callalin.android.video.util;

public class DurationFormatter {

    /**
     * Milliseconds as "mm:ss" or "hh:mm:ss", as VideoUtils.formatTime.
     */
    public static String formatDuration(int millis) {
        return VideoUtils.formatTime(millis);
    }
}
