package cn.callalin.android.sdk.advert.ad;

/**
 * The load listener of an ad view.
 */
public interface AdListener extends AdLoadListener {
}
