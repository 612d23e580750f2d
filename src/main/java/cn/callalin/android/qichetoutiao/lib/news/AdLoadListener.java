/*
 * Handles the header ad's load result by showing or hiding the spacing view, and stops a loaded ad
 * at once when the fragment is not user-visible.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.advert.AdView;

/**
 * The header ad's spacing shows only with an ad.
 */
class AdLoadListener implements AdView.OnAdLoadListener {
    final ArticleListFragment fragment;
    final View spacing;

    AdLoadListener(ArticleListFragment fragment, View spacing) {
        this.fragment = fragment;
        this.spacing = spacing;
    }

    @Override
    public void onAdLoaded(boolean hasAd) {
        spacing.setVisibility(hasAd ? View.VISIBLE : View.GONE);
        // This matches ArticleListScrollListener, which only starts the ad while userVisible is
        // true.
        if (hasAd && !fragment.userVisible) {
            fragment.adView.stop();
        }
    }
}
