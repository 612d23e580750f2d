/*
 * Click listener that, on each click, asks its ad handler to fire the click statistic and does
 * nothing else in this class.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;

class AdItemClickListener implements View.OnClickListener {
    final ArticleDetailFragment outer;
    final AdItemHandler handler;

    AdItemClickListener(ArticleDetailFragment n, AdItemHandler adItemHandler) {
        this.outer = n;
        this.handler = adItemHandler;
    }

    @Override
    public void onClick(View view) {
        this.handler.fireClickStatistic();
    }
}
