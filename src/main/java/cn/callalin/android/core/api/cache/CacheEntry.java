package cn.callalin.android.core.api.cache;

import cn.callalin.android.core.api.ApiResponse;

import com.alibaba.fastjson.JSON;

/**
 * A stored answer: its text, the time it expires (cacheTimestampMs) and the time it is to be
 * fetched again (checkTimestampMs).
 */
public class CacheEntry {
    private final String content;
    private final long cacheTimestampMs;
    private final long checkTimestampMs;

    public CacheEntry(String content, long cacheTimestampMs, long checkTimestampMs) {
        this.content = content;
        this.cacheTimestampMs = cacheTimestampMs;
        this.checkTimestampMs = checkTimestampMs;
    }

    public long getCacheTimestampMs() {
        return cacheTimestampMs;
    }

    public long getCheckTimestampMs() {
        return checkTimestampMs;
    }

    public ApiResponse getApiResponse() {
        return new ApiResponse(JSON.parseObject(content));
    }
}
