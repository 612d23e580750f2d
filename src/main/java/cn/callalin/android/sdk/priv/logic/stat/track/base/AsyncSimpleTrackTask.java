/*
 * Each start hands one job to CallalinConfig.execute. That job walks the item's URLs for the type,
 * sends a request to each, reads only the response code and disconnects.
 */
package cn.callalin.android.sdk.priv.logic.stat.track.base;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.sdk.advert.bean.AdItem;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the ad's tracking URLs of one type, off the main thread.
 */
public class AsyncSimpleTrackTask {
    private final AdItem adItem;
    private final OsTrackType type;

    public AsyncSimpleTrackTask(AdItem adItem, OsTrackType type) {
        this.adItem = adItem;
        this.type = type;
    }

    public void start() {
        CallalinConfig.execute(() -> {
            // Looked up by the constant's name, so OsTrackType.click reads the list stored under
            // click; an empty list sends nothing.
            for (String url : adItem.getTrackUrls(type.name())) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtils.w("AdTrack", e);
                }
            }
        });
    }
}
