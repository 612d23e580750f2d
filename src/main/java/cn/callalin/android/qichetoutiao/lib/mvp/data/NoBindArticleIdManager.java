/*
 * Keeps one lazily created instance that holds a list of article ids fetched from
 * JiakaoNoBindArticleIdApi and answers whether an id is in it. Each lookup returns the current
 * list at once. If that list is empty or older than 20 minutes, the lookup also starts a
 * background sync, and the new list arrives later through a posted DispatchIdsRunnable.
 */
package cn.callalin.android.qichetoutiao.lib.mvp.data;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.api.JiakaoNoBindArticleIdApi;

import java.util.List;

public class NoBindArticleIdManager {
    private static NoBindArticleIdManager manager;

    private long lastSyncTime;
    private List<Long> articleIds;

    private NoBindArticleIdManager() {
        super();
    }

    private List<Long> getCachedIds() {
        // 列表为空或距上次同步超过 20 分钟时重新同步
        boolean needSync = CollectionUtils.isEmpty(this.articleIds)
                || System.currentTimeMillis() - this.lastSyncTime > 1200000L;
        if (needSync) {
            // Until a sync posts a non-empty list and sets lastSyncTime, every lookup starts
            // another sync, and an empty result keeps this going.
            this.refreshIds();
        }
        return this.articleIds;
    }

    private void refreshIds() {
        CallalinConfig.execute(new SyncIdsRunnable(this));
    }

    final void setArticleIds(List<Long> articleIds) {
        this.articleIds = articleIds;
    }

    public static NoBindArticleIdManager getInstance() {
        if (manager == null) {
            manager = new NoBindArticleIdManager();
        }

        return manager;
    }

    /**
     * This is a blocking network call; refreshIds runs it through CallalinConfig.execute. On failure
     * nothing changes, so the next read retries.
     */
    public void sync() {
        try {
            List<Long> ids = new JiakaoNoBindArticleIdApi().sync();
            // The list is assigned only when the posted task runs, while lastSyncTime below is set
            // at once, so a lookup in between sees a fresh time with the old list.
            ToastUtils.post(new DispatchIdsRunnable(this, ids));
            this.lastSyncTime = System.currentTimeMillis();
        } catch (Throwable ignored) {
        }
    }

    public boolean containsArticleId(long articleId) {
        List<Long> ids = this.getCachedIds();
        if (CollectionUtils.isEmpty(ids)) {
            return false;
        }
        // The long is boxed to Long, so it matches stored values by equals.
        return ids.contains(articleId);
    }
}
