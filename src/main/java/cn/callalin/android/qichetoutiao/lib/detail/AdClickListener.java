/*
 * Click listener that, on every click, only asks the ad handler it was built with to fire its
 * click statistic.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;

class AdClickListener implements View.OnClickListener {
    final ArticleDetailFragment outer;
    final AdItemHandler handler;

    AdClickListener(ArticleDetailFragment n, AdItemHandler adItemHandler) {
        this.outer = n;
        this.handler = adItemHandler;
    }

    @Override
    public void onClick(View view) {
        this.handler.fireClickStatistic();
    }
}
