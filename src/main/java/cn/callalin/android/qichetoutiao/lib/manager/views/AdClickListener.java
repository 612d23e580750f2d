/*
 * Routes taps on the ad view by its scale state: when enlarged (1) a tap only reports a click
 * statistic, and when shrunk (0) it enlarges the ad and schedules a collapse three seconds later.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

class AdClickListener implements View.OnClickListener {
    final AdLoadListener adLoadListener;
    final AdItemHandler clickHandler;

    AdClickListener(AdLoadListener adLoadListener, AdItemHandler clickHandler) {
        super();
        this.adLoadListener = adLoadListener;
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View view) {
        // While the state is still -1, before the ready runnable has run, neither branch matches
        // and taps do nothing.
        if(this.adLoadListener.scaleView.scaleState == 1) {
            this.clickHandler.fireClickStatistic();
            return;
        }

        if(this.adLoadListener.scaleView.scaleState == 0) {
            this.adLoadListener.scaleView.expandAd();
            ToastUtils.postDelayed(new AdCollapseRunnable(this), 3000L);
            return;
        }
    }
}
