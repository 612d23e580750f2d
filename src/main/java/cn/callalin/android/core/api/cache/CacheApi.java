/*
 * Answers GET calls either from the in-memory store that all CacheConfig objects share or from the
 * server, choosing by the config's cache mode. Each call merges the given config with defaults and
 * uses the host as key prefix, then looks up the entry for the path. It fetches through BaseApi
 * only when needed, and fetch is the one place that stores answers.
 */
package cn.callalin.android.core.api.cache;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

/**
 * An API whose GET answers are kept in memory as its CacheConfig says. Only successful answers are
 * kept.
 */
public abstract class CacheApi extends BaseApi {

    protected CacheConfig doMergeConfig(CacheConfig config) {
        // A null config means all defaults; the host prefix keeps equal paths of two APIs in
        // separate entries.
        return (config != null ? config : new CacheConfig()).merge(getApiHost());
    }

    protected ApiResponse httpGet(CacheConfig cacheConfig, String url) throws ApiException, HttpException, InternalException {
        final CacheConfig config = doMergeConfig(cacheConfig);
        // The key is the path as passed, before extra parameters and the signature are added.
        CacheEntry entry = config.getCacheEntry(url);
        long now = System.currentTimeMillis();
        switch (config.getCacheMode()) {
            case DISABLED:
                return super.httpGet(url);
            case REMOTE_FIRST:
                try {
                    return fetch(config, url);
                } catch (HttpException e) {
                    // Only HttpException falls back to the stored answer; ApiException and
                    // InternalException propagate even when an entry exists.
                    if (entry == null) {
                        throw e;
                    }
                    return entry.getApiResponse();
                }
            default:
                // With IgnoreExpireStrategy the expire time is Long.MAX_VALUE, so only a missing
                // entry takes this branch.
                if (entry == null || entry.getCacheTimestampMs() < now) {
                    return fetch(config, url);
                }
                // With the 10 minute default, an entry stored at time t is refetched from t+600000
                // on.
                if (entry.getCheckTimestampMs() <= now) {
                    if (!config.isAsyncRefresh()) {
                        return fetch(config, url);
                    }
                    // The stored answer is returned at once while a new thread refreshes it; a
                    // failed refresh leaves it in place.
                    new Thread(new RefreshTask(this, config, url)).start();
                }
                return entry.getApiResponse();
        }
    }

    ApiResponse fetch(CacheConfig config, String url) throws ApiException, HttpException, InternalException {
        ApiResponse response = super.httpGet(url);
        long now = System.currentTimeMillis();
        // Reached only after BaseApi returned, that is with success=true, so failed answers never
        // overwrite the store.
        config.putCacheEntry(url, new CacheEntry(response.getJsonObject().toJSONString(),
                config.getExpireStrategy().getExpireTimestampMs(config, now),
                config.getCheckUpdateStrategy().getCheckTimestampMs(config, now)));
        return response;
    }

    private static final class RefreshTask implements Runnable {
        final CacheApi api;
        final CacheConfig config;
        final String url;

        RefreshTask(CacheApi api, CacheConfig config, String url) {
            this.api = api;
            this.config = config;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                api.fetch(config, url);
            } catch (Exception e) {
                // the stored answer stays until the next check
            }
        }
    }
}
