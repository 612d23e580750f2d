package ip;

import cn.callalin.android.sdk.advert.ad.AdView;
import cn.callalin.android.sdk.advert.ad.exception.AdRuntimeException;
import cn.callalin.android.sdk.advert.bean.AdItem;
import on.LoadInfo;
import vo.ThirdConfig;

/**
 * A load the network reported as filled with no ad is an error.
 */
public class ResponseChecker {
    public Throwable check(LoadInfo info, AdItem adItem, ThirdConfig config, AdView adView) {
        return info != null && info.adCount == 0 ? new AdRuntimeException(config.displayName() + " no ad:" + adItem.getAdvertId()) : null;
    }
}
