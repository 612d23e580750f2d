package cn.callalin.android.sdk.advert.ad;

/**
 * One loaded ad, as handed to AdCallback.onAdLoaded.
 */
public interface AdItemHandler {
}
