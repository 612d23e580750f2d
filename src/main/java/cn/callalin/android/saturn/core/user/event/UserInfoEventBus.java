package cn.callalin.android.saturn.core.user.event;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Tells the community's pages (a local broadcast) that the signed-in user's profile changed.
 */
public class UserInfoEventBus {
    public static final String ACTION_USER_INFO_CHANGED = "cn.callalin.android.saturn.ACTION_USER_INFO_CHANGED";

    public static void post(UserInfoChange change) {
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(ACTION_USER_INFO_CHANGED));
    }
}
