/*
 * Removes the manual channel that matches the helper's search text, then hands the UI refresh to
 * ToastUtils.post.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

/**
 * Removes the manual channel of the helper's search text.
 */
class RemoveSubscribeTask implements Runnable {
    final SubscribeButtonHelper helper;

    RemoveSubscribeTask(SubscribeButtonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        CategoryEntity category = ArticleManager.getInstance().findManual(helper.searchText);
        if (category != null) {
            ArticleManager.getInstance().removeCategory(category.categoryId);
        }
        // init and the category-change broadcast run even when nothing matched; the toast shows
        // only if helper.subscribe is non-null afterwards.
        ToastUtils.post(() -> {
            helper.init();
            helper.broadcastCategoryChange(0);
            if (helper.subscribe != null) {
                ToastUtils.showToast("已移除频道");
            }
        });
    }
}
