/*
 * Holds a single process-wide AdProvider in a static field. Both accessors synchronize on the
 * class, so a provider set on one thread is visible to others, and getProvider returns null until
 * setProvider runs.
 */
package cn.callalin.android.video.manager;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.video.ad.AdVideoEntity;

public class AdProviderRegistry {

    private static AdProvider provider;

    public static synchronized void setProvider(AdProvider provider) {
        AdProviderRegistry.provider = provider;
    }

    public static synchronized AdProvider getProvider() {
        return provider;
    }

    public interface AdProvider {

        void onAdFinished();

        AdVideoEntity getAdEntity();

        AdItemHandler getAdItemHandler();

    }

}
