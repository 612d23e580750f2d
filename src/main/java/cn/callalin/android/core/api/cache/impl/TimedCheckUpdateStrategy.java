package cn.callalin.android.core.api.cache.impl;

import cn.callalin.android.core.api.cache.CacheConfig;
import cn.callalin.android.core.api.cache.CheckUpdateStrategy;

/**
 * A stored answer is fetched again once the config's check interval has passed.
 */
public class TimedCheckUpdateStrategy implements CheckUpdateStrategy {
    @Override
    public long getCheckTimestampMs(CacheConfig config, long now) {
        return now + config.getCheckIntervalMs();
    }
}
