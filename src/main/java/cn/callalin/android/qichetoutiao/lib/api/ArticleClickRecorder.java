/*
 * Logs an analytics event for a tap on a we-media article, carrying the author id as its value.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

public class ArticleClickRecorder {
    public static void recordWeMediaClick(String weMediaId) {
        EventUtil.onEventWithValue("自媒体文章点击", weMediaId);
    }
}
