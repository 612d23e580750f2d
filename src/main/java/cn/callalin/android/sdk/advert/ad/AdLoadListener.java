package cn.callalin.android.sdk.advert.ad;

import java.util.List;

/**
 * What an AdLoader load reports: the ads, or why there is none.
 */
public interface AdLoadListener {
    void onAdLoaded(List<AdItemHandler> list);

    void onReceiveError(Throwable error);
}
