/*
 * Keeps one subscription flag per type and id in a preferences file. Access goes through a single
 * shared instance.
 */
package cn.callalin.android.qichetoutiao.lib;

import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The user's subscriptions (type 4: we-media authors) as last confirmed by the server.
 */
public class SubscribeManager {
    private static final SubscribeManager INSTANCE = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return INSTANCE;
    }

    public boolean isSubscribed(String id, int type) {
        // The key joins type and id with a colon; e.g. type 4 and id "12" give "4:12". A key never
        // written reads as not subscribed.
        return prefs().getBoolean(type + ":" + id, false);
    }

    public void setSubscribed(String id, int type, boolean subscribed) {
        prefs().edit().putBoolean(type + ":" + id, subscribed).apply();
    }

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_subscribe", 0);
    }
}
