/*
 * Reports a related-content click as a named event through EventUtil.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

public class ApiStatistics {
    public static void markRelatedClick() {
        EventUtil.onEvent("相关内容点击");
    }
}
