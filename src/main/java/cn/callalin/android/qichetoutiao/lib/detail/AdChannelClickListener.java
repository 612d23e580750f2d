package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;

/** The ad in the bottom channel slot: a tap counts as the ad's click. */
class AdChannelClickListener implements View.OnClickListener {
    final AdLoadCallback callback;
    final AdItemHandler handler;

    AdChannelClickListener(AdLoadCallback callback, AdItemHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fireClickStatistic();
    }
}
