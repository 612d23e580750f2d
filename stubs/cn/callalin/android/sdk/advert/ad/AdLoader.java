// Stand-in for the ad SDK's AdLoader (ads loaded without a view): loads through the stand-in AdManager, so every load answers "no ad".
package cn.callalin.android.sdk.advert.ad;

import java.util.List;

public class AdLoader {

    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(AdOptions options, AdLoadListener listener) {
        AdManager.getInstance().load(null, options, new AdCallback() {
            @Override
            public void onAdLoaded(List<AdItemHandler> list) {
                listener.onAdLoaded(list);
            }

            @Override
            public void onReceiveError(Throwable error) {
                listener.onReceiveError(error);
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onLeaveApp() {
            }
        });
    }
}
