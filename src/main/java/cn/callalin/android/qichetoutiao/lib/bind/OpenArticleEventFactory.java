package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.moon.event.TriggerEvent;

/** The install offer of a bound related video. */
public class OpenArticleEventFactory {
    public TriggerEvent createOpenEvent() {
        return new CompareEvent("moon484", 1, 0);
    }
}
