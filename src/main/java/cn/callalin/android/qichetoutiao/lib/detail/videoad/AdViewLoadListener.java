/*
 * Delivers an ad load result to a VideoAdView. A result stores the list and shows the first ad,
 * and an error hides the view. Both are dropped once the view is marked closed.
 */
package cn.callalin.android.qichetoutiao.lib.detail.videoad;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoadListener;

import java.util.List;

class AdViewLoadListener implements AdLoadListener {
    final VideoAdView adView;

    AdViewLoadListener(VideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(List<AdItemHandler> adItems) {
        if (adView.closed) {
            return;
        }
        adView.adItems = adItems;
        adView.showAd();
    }

    @Override
    public void onReceiveError(Throwable e) {
        if (adView.closed) {
            return;
        }
        adView.hide();
    }
}
