package cn.callalin.android.sdk.advert.ad.common;

/**
 * A style an ad position is shown in (flow, grid, text).
 */
public interface AdViewProvider {
}
