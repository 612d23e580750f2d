/*
 * Shared click handler for the video ad. A click on the close view hides the ad's root layout; any
 * other click fires the click statistic of the first loaded ad, if there is one.
 */
package cn.callalin.android.qichetoutiao.lib.detail.videoad;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

class AdClickListener implements View.OnClickListener {
    final VideoAdView adView;

    AdClickListener(VideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (v == adView.closeView) {
            adView.rootLayout.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isEmpty(adView.adItems)) {
                return;
            }
            if (adView.adItems.get(0) == null) {
                return;
            }
            adView.adItems.get(0).fireClickStatistic();
        }
    }
}
