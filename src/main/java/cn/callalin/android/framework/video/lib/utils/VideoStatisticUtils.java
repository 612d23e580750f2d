/*
 * Builds a map of video id, source and origin for each video event, and passes it with the page,
 * the event name and a duration in seconds to StatisticsUtils.onEvent.
 */
package cn.callalin.android.framework.video.lib.utils;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.utils.StatisticsUtils;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;

import java.util.HashMap;
import java.util.Map;

/**
 * Short-video usage events, each with the video id, the source and where the page came from.
 */
public class VideoStatisticUtils {

    /**
     * Identical to logVideoEvent: both log with a duration of 0.
     */
    public static void a(String page, String event, Video video, String source, String from) {
        logPlayDuration(page, event, video, source, 0, from);
    }

    public static void logVideoEvent(String page, String event, Video video, String source, String from) {
        logPlayDuration(page, event, video, source, 0, from);
    }

    public static void logPlayDuration(String page, String event, Video video, String source, long seconds, String from) {
        Map<String, Object> params = new HashMap<>();
        // video must not be null, since its id is read without a check.
        params.put("videoId", video.getId());
        params.put("source", source);
        params.put("from", from);
        StatisticsUtils.onEvent(page, event, params, seconds);
    }

    public static void logEvent(Fragment page, String event) {
        // Fragment events use the fragment's simple class name as the page, with no parameters and
        // 0 seconds.
        StatisticsUtils.onEvent(page.getClass().getSimpleName(), event, null, 0);
    }
}
