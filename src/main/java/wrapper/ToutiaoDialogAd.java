package wrapper;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A rendered Pangle interstitial with its view, for the activity it was loaded in.
 */
public class ToutiaoDialogAd {
    public final TTNativeExpressAd ad;
    public final View view;
    public final Activity activity;

    public ToutiaoDialogAd(TTNativeExpressAd ad, View view, Activity activity) {
        this.ad = ad;
        this.view = view;
        this.activity = activity;
    }

    public String key() {
        return "toutiao_dialog_" + System.identityHashCode(ad);
    }
}
