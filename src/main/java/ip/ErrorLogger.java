package ip;

import cn.callalin.android.sdk.advert.bean.AdItem;
import cn.callalin.android.sdk.priv.logic.stat.event.AdEvent;
import vo.ThirdConfig;

/**
 * Counts a network's failed load, with its detail when it gave one.
 */
public class ErrorLogger {
    public void log(Throwable t, String detailError, AdItem adItem, ThirdConfig config) {
        AdEvent.onEvent(config.displayName() + config.platform().getCName() + adItem.getAdvertId() + "-失败" + (detailError == null ? "" : ":" + detailError));
    }
}
