package cn.callalin.android.qichetoutiao.lib.news.data.category;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.manager.category.CategoryLoadManager;

/**
 * When a channel is shown and nothing of it is stored yet, stores its first page, so the
 * channel can show articles without a network.
 */
public class CategoryDataLoader {

    public interface CategoryCheckListener {
        /** Whether the channel is still the one shown. */
        boolean matches(long categoryId);
    }

    public void load(long categoryId, CategoryCheckListener listener) {
        CallalinConfig.execute(() -> {
            if (CollectionUtils.isEmpty(ArticleManager.getInstance().getArticlesByCategory(categoryId)) && listener.matches(categoryId)) {
                CategoryLoadManager.getInstance().loadCategory(categoryId, true);
            }
        });
    }
}
