package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

import java.util.List;

/**
 * Reads the saved channels off the main thread, then shows them (sorting first when due).
 */
class InitCategoryTask implements Runnable {
    final NewsHomePageFragment fragment;

    InitCategoryTask(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<CategoryEntity> categories = ArticleManager.getInstance().getCategories(3);
        fragment.prepareCategories(categories);
        ToastUtils.post(new AutoSortDialogTask(this, categories));
    }
}
