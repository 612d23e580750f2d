/*
 * Logs success or failure of PUSHID and JUPITER uploads as fixed statistics events in the "core"
 * category.
 */
package cn.callalin.android.push;

import cn.callalin.android.core.utils.StatisticsUtils;

class PushStatLogger {
    /**
     * Each call sends its fixed event name with null and 0L as the remaining arguments.
     */
    static void logPushIdFailed() {
        StatisticsUtils.onEvent("core", "PUSH上传PUSHID失败", null, 0L);
    }

    static void logPushIdSuccess() {
        StatisticsUtils.onEvent("core", "PUSH上传PUSHID成功", null, 0L);
    }

    static void logJupiterFailed() {
        StatisticsUtils.onEvent("core", "PUSH上传JUPITER失败", null, 0L);
    }

    static void logJupiterSuccess() {
        StatisticsUtils.onEvent("core", "PUSH上传JUPITER成功", null, 0L);
    }
}
