package cn.callalin.android.core.api.cache;

public interface ExpireStrategy {
    /**
     * The time after which an answer stored at now may no longer be used.
     */
    long getExpireTimestampMs(CacheConfig config, long now);
}
