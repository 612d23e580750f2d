package cn.callalin.android.framework.video.lib.common;

import cn.callalin.android.framework.video.lib.api.VideoListRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps repositories in the process so an Intent need only carry a key (keys start at 1).
 */
public class RepositoryCache {
    private static final RepositoryCache INSTANCE = new RepositoryCache();
    private final Map<Long, VideoListRepository> repositories = new HashMap<>();
    private long nextKey = 1;

    public static RepositoryCache getInstance() {
        return INSTANCE;
    }

    public synchronized long put(VideoListRepository repository) {
        repositories.put(nextKey, repository);
        return nextKey++;
    }

    public synchronized VideoListRepository get(long key) {
        return repositories.get(key);
    }
}
