/*
 * Holds the settings for one use of the cache, plus the static store that every CacheApi shares.
 * merge copies the settings into a new config, fills unset ones with defaults and sets the key
 * prefix. The Builder returns a merged copy, and CacheApi merges it again with its host.
 */
package cn.callalin.android.core.api.cache;

import cn.callalin.android.core.api.cache.impl.IgnoreExpireStrategy;
import cn.callalin.android.core.api.cache.impl.TimedCheckUpdateStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How a CacheApi keeps its GET answers. Unset fields take AUTO, IgnoreExpireStrategy,
 * TimedCheckUpdateStrategy and a 10 minute check interval.
 */
public class CacheConfig {
    /**
     * One map for all configs and threads, keyed by keyPrefix plus path; ConcurrentHashMap lets
     * refresh threads write while callers read.
     */
    static final Map<String, CacheEntry> STORE = new ConcurrentHashMap<>();

    private CacheMode cacheMode;
    private ExpireStrategy expireStrategy;
    private CheckUpdateStrategy checkUpdateStrategy;
    private long checkIntervalMs;
    private boolean asyncRefresh;
    /**
     * Set by CacheApi.doMergeConfig so that equal paths of two hosts are kept apart.
     */
    String keyPrefix = "";

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public ExpireStrategy getExpireStrategy() {
        return expireStrategy;
    }

    public CheckUpdateStrategy getCheckUpdateStrategy() {
        return checkUpdateStrategy;
    }

    public long getCheckIntervalMs() {
        return checkIntervalMs;
    }

    public boolean isAsyncRefresh() {
        return asyncRefresh;
    }

    public CacheEntry getCacheEntry(String url) {
        return STORE.get(keyPrefix + url);
    }

    void putCacheEntry(String url, CacheEntry entry) {
        STORE.put(keyPrefix + url, entry);
    }

    /**
     * Returns a new object and leaves this one unchanged; merging a merged config again changes
     * only keyPrefix.
     */
    CacheConfig merge(String prefix) {
        CacheConfig merged = new CacheConfig();
        merged.cacheMode = cacheMode != null ? cacheMode : CacheMode.AUTO;
        merged.expireStrategy = expireStrategy != null ? expireStrategy : new IgnoreExpireStrategy();
        merged.checkUpdateStrategy = checkUpdateStrategy != null ? checkUpdateStrategy : new TimedCheckUpdateStrategy();
        // A value of 0, the field's default, gives 10 * 60 * 1000 = 600000 ms.
        merged.checkIntervalMs = checkIntervalMs > 0 ? checkIntervalMs : 10 * 60 * 1000L;
        merged.asyncRefresh = asyncRefresh;
        merged.keyPrefix = prefix;
        return merged;
    }

    public static class Builder {
        /**
         * build returns a copy, so setters called after build affect only later builds.
         */
        private final CacheConfig config = new CacheConfig();

        public Builder setCacheMode(CacheMode cacheMode) {
            config.cacheMode = cacheMode;
            return this;
        }

        public Builder setExpireStrategy(ExpireStrategy expireStrategy) {
            config.expireStrategy = expireStrategy;
            return this;
        }

        public Builder setCheckUpdateStrategy(CheckUpdateStrategy checkUpdateStrategy) {
            config.checkUpdateStrategy = checkUpdateStrategy;
            return this;
        }

        public Builder setCheckIntervalMs(long checkIntervalMs) {
            config.checkIntervalMs = checkIntervalMs;
            return this;
        }

        public Builder setAsyncRefresh(boolean asyncRefresh) {
            config.asyncRefresh = asyncRefresh;
            return this;
        }

        public CacheConfig build() {
            // The empty prefix is replaced by the host when CacheApi merges this config.
            return config.merge("");
        }
    }
}
