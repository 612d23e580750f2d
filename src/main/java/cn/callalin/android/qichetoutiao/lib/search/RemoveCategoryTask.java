/*
 * Removes a category by id through ArticleManager, then posts RefreshSearchTask with the
 * activity's callback. The refresh is posted only after the removal call returns, so the reload
 * always follows the removal.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;

class RemoveCategoryTask implements Runnable {

    final SearchActivity activity;
    final int categoryId;

    RemoveCategoryTask(SearchActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }


    @Override
    public void run() {
        ArticleManager.getInstance().removeCategory(categoryId);
        ToastUtils.post(new RefreshSearchTask(this, activity.callback));
    }
}
