package manager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import cn.callalin.android.core.config.CallalinConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One Pangle (toutiao) ad loader per app id.
 */
public class ToutiaoAdManager {
    private static final Map<String, TTAdNative> NATIVES = new HashMap<>();

    public static synchronized TTAdNative getAdNative(String appId) {
        TTAdNative adNative = NATIVES.get(appId);
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(CallalinConfig.getContext());
            NATIVES.put(appId, adNative);
        }
        return adNative;
    }
}
