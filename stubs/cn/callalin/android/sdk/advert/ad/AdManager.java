// Stand-in for the ad SDK's AdManager (the ad network): every load answers "no ad", on the main thread.
package cn.callalin.android.sdk.advert.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.callalin.android.sdk.priv.item.common.BaseAdItemHandler;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static class AdResult {
        private final List<BaseAdItemHandler> adItemHandlers = new ArrayList<>();

        public List<BaseAdItemHandler> getAdItemHandlers() {
            return adItemHandlers;
        }
    }

    /**
     * Loads at once, on the caller's thread: no ad, an empty result.
     */
    public AdResult load(AdOptions options) {
        return new AdResult();
    }

    public void load(AdView adView, AdOptions options, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveError(new IllegalStateException("no ad for position " + options.getAdId())));
    }

    public void loadAd(AdView adView, AdOptions options, AdCallback callback) {
        load(adView, options, callback);
    }

    public void loadAd(Activity activity, AdOptions options, AdCallback callback) {
        load(null, options, callback);
    }
}
