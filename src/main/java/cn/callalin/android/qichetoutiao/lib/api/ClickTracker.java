/*
 * Logs one analytics event for a tap on related reading.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

public class ClickTracker {
    public static void recordClick() {
        EventUtil.onEvent("相关阅读点击");
    }
}
