package cn.callalin.android.saturn.base.util.config;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * Usage of users' actions, and the wording the report pages use.
 */
public class UserActionStat {
    public static void onUserClick(String userId) {
        EventStatistics.logEvent("点击用户", userId);
    }

    /** The car pickup report is called "提车秀" rather than "提车作业". */
    public static boolean useShowTitle() {
        return false;
    }
}
