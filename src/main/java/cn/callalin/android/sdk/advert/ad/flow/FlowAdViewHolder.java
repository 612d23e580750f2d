/*
 * Wraps one AdView for flow layouts, and getAdView and getView hand back the same object, typed
 * either as AdView or as a plain View.
 */
package cn.callalin.android.sdk.advert.ad.flow;

import android.view.View;

import cn.callalin.android.sdk.advert.ad.AdView;

import org.jetbrains.annotations.NotNull;

/**
 * {@link AdView} 的包装容器。
 */
public final class FlowAdViewHolder implements FlowAdViewProvider {
    final AdView adView;

    /**
     * Package-private, so only flow package code creates holders.
     */
    FlowAdViewHolder(AdView adView) {
        this.adView = adView;
    }

    @Override
    @NotNull
    public AdView getAdView() {
        return this.adView;
    }

    @Override
    @NotNull
    public View getView() {
        return this.adView;
    }
}
