package cn.callalin.android.sdk.advert.ad;

import java.util.List;

/**
 * What a load reports: the ads shown, or why none is; then the user leaving through the ad or the
 * ad closing.
 */
public interface AdCallback {
    void onAdLoaded(List<AdItemHandler> list);

    void onReceiveError(Throwable error);

    void onAdDismiss();

    void onLeaveApp();
}
