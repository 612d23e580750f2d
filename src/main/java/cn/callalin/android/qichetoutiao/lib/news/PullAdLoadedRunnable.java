/*
 * Runs with the handlers from a pull ad load. If the fragment is still alive and the first
 * handler's ad has images, it stores that handler in the fragment and turns on the pull ad. It
 * then shows the first image behind the header and fires the ad's view statistic.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.bean.AdItemImages;

import java.util.List;

/**
 * Puts the first ad with an image behind the pull header.
 */
class PullAdLoadedRunnable implements Runnable {
    final AdLoadCallback callback;
    final List<AdItemHandler> handlers;

    PullAdLoadedRunnable(AdLoadCallback callback, List<AdItemHandler> handlers) {
        this.callback = callback;
        this.handlers = handlers;
    }

    @Override
    public void run() {
        NewsFragment fragment = callback.newsFragment;
        // Only the first handler is looked at, and get(0) needs a non-empty list.
        AdItemHandler handler = handlers.get(0);
        // A destroyed fragment or an ad with no images leaves the pull ad off and no statistic
        // fired.
        if (fragment.isDestroyed() || CollectionUtils.isEmpty(handler.getAdImages())) {
            return;
        }
        fragment.adItemHandler = handler;
        fragment.pullToAdListView.pullAdEnable = true;
        ImageLoader.displayImage(((AdItemImages) handler.getAdImages().get(0)).getImage(), fragment.pullToAdListView.imgvPullAd);
        // Fired once per run, after the image has been handed to the loader.
        handler.fireViewStatistic();
    }
}
