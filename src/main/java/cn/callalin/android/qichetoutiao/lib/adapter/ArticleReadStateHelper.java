/*
 * Stores one read flag per article in its own preferences file, keyed by the id's decimal string.
 * An id never set reads as unread.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Which articles the user has opened, so lists can grey their titles.
 */
public class ArticleReadStateHelper {

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_read_state", 0);
    }

    public static void setRead(long articleId, boolean read) {
        // apply writes to disk in the background, but a following isRead already sees the new
        // value in memory.
        prefs().edit().putBoolean(String.valueOf(articleId), read).apply();
    }

    public static boolean isRead(long articleId) {
        return prefs().getBoolean(String.valueOf(articleId), false);
    }
}
