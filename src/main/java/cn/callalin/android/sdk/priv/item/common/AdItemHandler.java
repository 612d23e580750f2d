package cn.callalin.android.sdk.priv.item.common;

/**
 * An ad as the short-video rows use it: where a click goes, its icon, and the view report.
 */
public interface AdItemHandler extends cn.callalin.android.sdk.advert.ad.AdItemHandler {
    String getClickUrl();

    String getIcon();

    void reportView();
}
