/*
 * Gives every stored answer the greatest long as its expiry time, so CacheApi's expiry test never
 * passes.
 */
package cn.callalin.android.core.api.cache.impl;

import cn.callalin.android.core.api.cache.CacheConfig;
import cn.callalin.android.core.api.cache.ExpireStrategy;

/**
 * A stored answer never expires.
 */
public class IgnoreExpireStrategy implements ExpireStrategy {
    @Override
    public long getExpireTimestampMs(CacheConfig config, long now) {
        return Long.MAX_VALUE;
    }
}
