/*
 * Reloads categories from ArticleManager, decides whether they differ from what the home fragment
 * shows, and works out which tab to select. It then hands the result to a CategoryTabUpdateTask
 * through ToastUtils.post.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

import java.util.List;

class CategoryLoadTask implements Runnable {

    final NewsHomePageFragment fragment;
    final long categoryId;

    CategoryLoadTask(NewsHomePageFragment newsHomePageFragment, long categoryId) {
        this.fragment = newsHomePageFragment;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        List<CategoryEntity> categories = ArticleManager.getInstance().getCategories(3);

        fragment.prepareCategories(categories);

        // Tabs are rebuilt only when the fetched list is non-empty and differs from
        // fragment.categoryList.
        boolean refreshChannel = !CollectionUtils.isEmpty(categories) && !fragment.isSameCategories(categories, fragment.categoryList);

        int selectedTabIndex = fragment.tabView.getCurrentTab();
        // A categoryId of 0 keeps the current tab. Otherwise the first category with a matching id
        // gives the index, and if nothing matches the current tab stays.
        if(categoryId != 0) {
            for (int i = 0; i < categories.size(); i++) {
                CategoryEntity category = categories.get(i);
                if(category.categoryId == categoryId) {
                    selectedTabIndex = i;
                    break;
                }
            }
        }

        ToastUtils.post(new CategoryTabUpdateTask(this, refreshChannel, categories, selectedTabIndex));
    }
}
