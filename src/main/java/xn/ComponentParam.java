/*
 * Bundles what an ad view component needs: the container view, the ad item handler, the display
 * settings, and a recycled flag that can be changed later. The ad and the ad item are not stored;
 * each call fetches them from the handler, so they reflect whatever the handler holds at that
 * time.
 */
package xn;

import android.view.ViewGroup;

import app.marker.Marker;
import cn.callalin.android.sdk.advert.bean.Ad;
import cn.callalin.android.sdk.advert.bean.AdItem;
import cn.callalin.android.sdk.priv.item.common.BaseAdItemHandler;

/**
 * What an ad view component is bound to: its view, the ad and item with their handler, and how
 * to show them. A recycled param's view is kept for reuse.
 */
public class ComponentParam {
    private final ViewGroup view;
    private final BaseAdItemHandler handler;
    private final DisplayConfig displayConfig;
    private boolean recycled;

    public ComponentParam(ViewGroup view, BaseAdItemHandler handler, DisplayConfig displayConfig) {
        this.view = view;
        this.handler = handler;
        this.displayConfig = displayConfig;
    }

    public ViewGroup view() {
        return view;
    }

    public Ad ad() {
        // With no handler, both the ad and the ad item come back as null.
        return handler == null ? null : handler.getAd();
    }

    public AdItem adItem() {
        return handler == null ? null : handler.getAdItem();
    }

    public BaseAdItemHandler adItemHandler() {
        return handler;
    }

    public DisplayConfig displayConfig() {
        return displayConfig;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    /**
     * Display settings fixed at construction: whether a GIF plays only once, and a marker used as
     * the UI config.
     */
    public static class DisplayConfig {
        private final boolean gifOneShoot;
        private final Marker uiConfig;

        public DisplayConfig(boolean gifOneShoot, Marker uiConfig) {
            this.gifOneShoot = gifOneShoot;
            this.uiConfig = uiConfig;
        }

        public boolean isGifOneShoot() {
            return gifOneShoot;
        }

        public Marker getUiConfig() {
            return uiConfig;
        }
    }
}
