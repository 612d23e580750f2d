/*
 * Fetches one page of twenty articles for a channel and saves it to the local article store. A
 * refresh asks for the newest page. Otherwise the id of the last stored article is sent as the
 * cursor. Everything runs on the calling thread through the single shared instance.
 */
package cn.callalin.android.qichetoutiao.lib.manager.category;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

/**
 * Stores a channel's articles locally: its newest page, or the page after the stored ones.
 */
public class CategoryLoadManager {
    private static final CategoryLoadManager INSTANCE = new CategoryLoadManager();

    public static CategoryLoadManager getInstance() {
        return INSTANCE;
    }

    /** Blocking; a failure is only logged. */
    public void loadCategory(long categoryId, boolean refresh) {
        try {
            String cursor = null;
            if (!refresh) {
                List<ArticleListEntity> stored = ArticleManager.getInstance().getArticlesByCategory(categoryId);
                // With nothing stored the cursor stays null, so the request is the same as a
                // refresh. A null list from the store throws here and ends up in the catch.
                cursor = stored.isEmpty() ? null : String.valueOf(stored.get(stored.size() - 1).getArticleId());
            }
            // The cursor is sent as text, so an article id of 812 goes out as "812".
            List<ArticleListEntity> list = new ArticleApi().getArticleList("categoryId", categoryId, cursor, 20);
            ArticleManager.getInstance().saveArticles(list);
        } catch (Exception e) {
            LogUtils.e("CategoryLoadManager", e);
        }
    }
}
