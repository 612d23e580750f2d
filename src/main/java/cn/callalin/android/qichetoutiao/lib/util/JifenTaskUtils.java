package cn.callalin.android.qichetoutiao.lib.util;

import cn.callalin.android.jifen.lib.JifenEventManager;
import cn.callalin.android.jifen.lib.data.JifenEvent;

/**
 * Reports a finished coin task of the news pages to the coin service (the task is registered first).
 */
public class JifenTaskUtils {
    public static void finishTask(String eventName) {
        JifenEventManager.getInstance().registerEvent(eventName);
        JifenEventManager.getInstance().postEvent(new JifenEvent(eventName));
    }
}
