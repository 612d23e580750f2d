package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.moon.event.TriggerEvent;

/** The install offer of a locked video. */
public class InstallEventFactory {
    public TriggerEvent createTriggerEvent() {
        return new CompareEvent("moon473", 1, 0);
    }
}
