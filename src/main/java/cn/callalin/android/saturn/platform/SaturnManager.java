package cn.callalin.android.saturn.platform;

import cn.callalin.android.saturn.sdk.config.SaturnConfig;

/**
 * The community module's settings for this app; the app may hand its own config in at start.
 */
public class SaturnManager {
    private static final SaturnManager INSTANCE = new SaturnManager();
    private SaturnConfig config = new SaturnConfig();

    public static SaturnManager getInstance() {
        return INSTANCE;
    }

    public SaturnConfig getConfig() {
        return config;
    }

    public void setConfig(SaturnConfig config) {
        this.config = config;
    }

    public boolean isCarAuthEnabled() {
        return config.carAuthEnabled;
    }
}
