/*
 * Looks up the articles stored for a category id through ArticleManager. It posts
 * ShowSearchResultTask with them when there are any, or HideLoadingTask when there are none.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;

class LoadCategoryTask implements Runnable {

    final SearchActivity activity;
    final int categoryId;

    LoadCategoryTask(SearchActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        List articles = ArticleManager.getInstance().getArticlesByCategory(categoryId);
        // Both outcomes go back through ToastUtils.post with the activity's callback, so the
        // loading view is dealt with either way.
        if (CollectionUtils.isNotEmpty(articles)) {
            ToastUtils.post(new ShowSearchResultTask(this, activity.callback, articles));
        } else {
            ToastUtils.post(new HideLoadingTask(this, activity.callback));
        }
    }
}
