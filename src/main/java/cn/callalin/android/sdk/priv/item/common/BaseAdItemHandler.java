/*
 * Wraps one Ad, one of its AdItems and the view that shows it. Getters read through to the AdItem
 * on each call, so later changes to the item show up. Each report starts an AsyncSimpleTrackTask
 * for one OsTrackType and returns without waiting for it.
 */
package cn.callalin.android.sdk.priv.item.common;

import android.view.View;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.bean.Ad;
import cn.callalin.android.sdk.advert.bean.AdItem;
import cn.callalin.android.sdk.advert.bean.AdItemImages;
import cn.callalin.android.sdk.priv.logic.stat.track.base.AsyncSimpleTrackTask;
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType;

import java.util.List;

/**
 * One loaded ad as its views use it: its texts and images, the view and click reports (a click
 * also opens the ad's page) and closing it.
 */
public class BaseAdItemHandler implements AdItemHandler {
    private final Ad ad;
    private final AdItem adItem;
    /**
     * May be null, and then closeAd hides nothing.
     */
    private final View adView;

    public BaseAdItemHandler(Ad ad, AdItem adItem, View adView) {
        this.ad = ad;
        this.adItem = adItem;
        this.adView = adView;
    }

    public Ad getAd() {
        return ad;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public long getAdItemId() {
        return adItem.getAdvertId();
    }

    public String getAdTitle() {
        return adItem.getTitle();
    }

    /**
     * Always null; AdItem has no subtitle field.
     */
    public String getAdSubTitle() {
        return null;
    }

    public String getAdDescription() {
        return adItem.getDescription();
    }

    public String getLabel() {
        return adItem.getLabel();
    }

    public List<AdItemImages> getAdImages() {
        return adItem.getImages();
    }

    /**
     * Same live list as getAdImages.
     */
    public List<AdItemImages> getImageList() {
        return adItem.getImages();
    }

    public void fireViewStatistic() {
        new AsyncSimpleTrackTask(adItem, OsTrackType.view).start();
    }

    /**
     * Starts the click report, then opens clickUrl through UrlNavigator when it is set; a null
     * clickUrl only reports.
     */
    public void fireClickStatistic() {
        new AsyncSimpleTrackTask(adItem, OsTrackType.click).start();
        if (adItem.getClickUrl() != null) {
            UrlNavigator.navigate(adItem.getClickUrl(), true);
        }
    }

    /**
     * Hides the ad; byUser tells a close the user asked for.
     */
    public void closeAd(boolean byUser) {
        // Only a close the user asked for fires the close tracking URLs; a close from code sends
        // nothing.
        if (byUser) {
            new AsyncSimpleTrackTask(adItem, OsTrackType.close).start();
        }
        if (adView != null) {
            // GONE rather than INVISIBLE, so the ad also gives up its layout space.
            adView.setVisibility(View.GONE);
        }
    }
}
