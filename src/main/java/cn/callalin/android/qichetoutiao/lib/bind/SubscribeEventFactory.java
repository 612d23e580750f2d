package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.moon.event.TriggerEvent;

/** The install offer of the subscribe button after a video. */
public class SubscribeEventFactory {
    public TriggerEvent createTriggerEvent() {
        return new CompareEvent("moon474", 1, 0);
    }
}
