/*
 * Logs a "not interested" event whose name includes the channel id, with the card id as its value.
 */
package cn.callalin.android.qichetoutiao.lib.news.feed;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

public class NoInterestingReporter {
    public static void report(long categoryId, long cardId) {
        EventUtil.onEventWithValue("不感兴趣-频道" + categoryId, String.valueOf(cardId));
    }
}
