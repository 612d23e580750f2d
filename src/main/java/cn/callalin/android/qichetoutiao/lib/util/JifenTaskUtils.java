package cn.callalin.android.qichetoutiao.lib.util;

import cn.callalin.android.jifen.lib.JifenEventManager;
import cn.callalin.android.jifen.lib.data.JifenEvent;

/**
 * Reports a finished coin task to the coin service.
 */
public class JifenTaskUtils {
    public static void finishTask(String eventName) {
        JifenEventManager.getInstance().postEvent(new JifenEvent(eventName));
    }
}
