/*
 * Builds the essence feed's ad row as a TopicItemView that shows only the ad's title. The
 * handler's view statistic is fired as the row is created. A tap reports the click to the handler
 * and also records a feed event, using the ad item's id as the label.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdOptions;

/**
 * The essence feed's ad row: shaped as a topic row, its tap reported to the ad and counted.
 */
class EssenceAdItemFactory implements AdOptions.AdItemCustomFactory {
    final EssenceTabFragment fragment;

    EssenceAdItemFactory(EssenceTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createAdView(ViewGroup parent, AdItemHandler handler) {
        TopicListAdapter.TopicItemView row = new TopicListAdapter.TopicItemView(parent.getContext());
        row.getTitleView().setText(handler.getAdTitle());
        row.setOnClickListener(v -> {
            handler.fireClickStatistic();
            EventStatistics.onEvent("精选Tab页-广告-点击", String.valueOf(handler.getAdItemId()));
        });
        // Fired on each call, so the view is counted every time a row is built for this ad.
        handler.fireViewStatistic();
        return row;
    }
}
