/*
 * Receives the result of an ad load request and passes any non-empty ad list to the shared
 * ArticleListAdManager; a load error is only logged.
 */
package cn.callalin.android.qichetoutiao.lib.detail.ad;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoadListener;

import java.util.List;

class ArticleAdListener implements AdLoadListener {
    final ArticleListAdManager manager;

    ArticleAdListener(ArticleListAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(List<AdItemHandler> adItems) {
        if (CollectionUtils.isNotEmpty(adItems)) {
            // This goes through getInstance, not the stored manager, so the list reaches whichever
            // instance is current when the callback fires, and a new one is created if release has
            // cleared it.
            ArticleListAdManager.getInstance().setAdItems(adItems);
        }
    }

    @Override
    public void onReceiveError(Throwable e) {
        LogUtils.i("ArticleListAdManager", "onReceiveError:" + e.getMessage());
    }
}
