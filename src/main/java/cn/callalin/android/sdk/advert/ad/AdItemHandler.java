package cn.callalin.android.sdk.advert.ad;

import cn.callalin.android.sdk.advert.bean.AdItemImages;

import java.util.List;

/**
 * One loaded ad, as handed to AdCallback.onAdLoaded: its texts and images, and the view and click
 * reports.
 */
public interface AdItemHandler {
    long getAdItemId();

    String getAdTitle();

    String getAdSubTitle();

    String getAdDescription();

    String getLabel();

    List<AdItemImages> getAdImages();

    List<AdItemImages> getImageList();

    void fireViewStatistic();

    void fireClickStatistic();
}
