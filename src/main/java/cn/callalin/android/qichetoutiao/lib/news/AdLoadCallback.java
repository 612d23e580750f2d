/*
 * Listens for the pull-down ad load on the news list and clears the fragment's loadingPullAd flag
 * whether the load succeeds or fails, so HeaderScrollListener may start another load. A non-empty
 * ad list is passed on to PullAdLoadedRunnable through ToastUtils.post.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoadListener;

import java.util.List;

class AdLoadCallback implements AdLoadListener {
    final NewsFragment newsFragment;

    AdLoadCallback(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void onAdLoaded(List<AdItemHandler> adItemHandlers) {
        // Cleared before the empty check, so an empty or null result still allows a later load
        // attempt.
        this.newsFragment.loadingPullAd = false;
        if (!CollectionUtils.isEmpty(adItemHandlers)) {
            ToastUtils.post(new PullAdLoadedRunnable(this, adItemHandlers));
        }
    }

    public void onReceiveError(Throwable error) {
        // Without this reset an error would leave loadingPullAd true and block every later pull-ad
        // load.
        this.newsFragment.loadingPullAd = false;
    }
}
