package cn.callalin.android.core.api.cache;

public interface CheckUpdateStrategy {
    /**
     * The time after which an answer stored at now is fetched again.
     */
    long getCheckTimestampMs(CacheConfig config, long now);
}
