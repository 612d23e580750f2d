/*
 * Starts the tracking calls of one type for an ad and returns without waiting, as the item
 * handlers do.
 */
package cn.callalin.android.sdk.priv.item.third.reward;

import cn.callalin.android.sdk.advert.bean.AdItem;
import cn.callalin.android.sdk.priv.logic.stat.track.base.AsyncSimpleTrackTask;
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType;

public class ThirdUtils {
    public static void track(AdItem adItem, OsTrackType type) {
        new AsyncSimpleTrackTask(adItem, type).start();
    }
}
