package cn.callalin.android.sdk.advert.ad.grid;

/**
 * One cell of a native grid ad.
 */
public class GridAdItem {
}
