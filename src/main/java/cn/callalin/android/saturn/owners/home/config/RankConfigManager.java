/*
 * Gives access to the ranking settings through a lazily created single instance. Creating the
 * instance builds its own RemoteConfig, which starts a fetch at once. Each getter falls back to
 * built-in values until fetched data exists.
 */
package cn.callalin.android.saturn.owners.home.config;

import cn.callalin.android.core.utils.StringUtils;

public final class RankConfigManager {

    /**
     * This is a separate instance, not RemoteConfig.getInstance(), so it runs its own fetch and
     * holds its own results.
     */
    private RemoteConfig remoteConfig = new RemoteConfig();

    public static RankConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public RankParams getParams() {
        RankParams params = remoteConfig.config;
        // Until fetched params exist, each call returns a new default object, so changing it
        // affects no other caller.
        if (params == null) {
            params = new RankParams();

            // 默认参数
            params.maxLength = 140;
            params.maxLines = 6;
            params.maxCount = 100;
            params.minCount = 3;
        }
        return params;
    }

    public String getRankUrl() {
        // A missing key or an empty value falls back to the built-in ranking URL. When no result
        // is loaded yet, getString also starts a new fetch.
        String rankUrl = remoteConfig.getString("rankUrl", "");

        if (StringUtils.isEmpty(rankUrl)) {
            rankUrl = "http://nav.app.example/user-ranking-list?type=6";
        }

        return rankUrl;
    }

    private RankConfigManager() {
    }

    /**
     * The holder class is loaded on first use, so the instance is created lazily and only once.
     */
    private static final class SingletonHolder {
        public static final RankConfigManager INSTANCE = new RankConfigManager();
    }

}
