/*
 * Adds the helper's search text as a new manual category near the sixth position, then reports
 * success and records the search. SubscribeButtonHelper.subscribeCategory runs it through
 * CallalinConfig.execute. It posts AddChannelSuccessTask through ToastUtils.post once the list is
 * handled.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;

class AddCategoryTask implements Runnable {

    final SubscribeButtonHelper helper;

    AddCategoryTask(SubscribeButtonHelper helper) {
        this.helper = helper;
    }

    //添加到固定的第6个位置
    @Override
    public void run() {
        //添加前再次检查是否已经订阅
        if (ArticleManager.getInstance().isSubscribed(helper.searchText)) {
            return;
        }

        // Each call moves the stored counter forward, so two adds never get the same id.
        long categoryId = SubscribeButtonHelper.nextManualCategoryId();
        CategoryEntity category = new CategoryEntity();
        category.isManual = true;
        category.categoryName = helper.searchText;
        category.categoryId = categoryId;
        category.isDefault = true;
        category.mine = 1;
        category.sort = 6;
        List<CategoryEntity> categoryList = ArticleManager.getInstance().getCategoryList();
        if (CollectionUtils.isNotEmpty(categoryList)) {
            // With six or more categories, the new one takes the sort value at index 5 and the
            // loop below shifts it and later ones up. For example, sorts 0..7 give the new item 5,
            // and the old 5, 6 and 7 become 6, 7 and 8.
            if (categoryList.size() >= 6) {
                category.sort = categoryList.get(5).sort;
            } else {
                if (categoryList.get(0).sort > 0) {
                } else {
                    // In a short list, a first sort of 0 or less gives 4. Otherwise the default of
                    // 6 stays, and only items at or above 6 are shifted.
                    category.sort = 4;
                }
            }
            for (CategoryEntity item : categoryList) {
                if (item.sort >= category.sort) {
                    item.sort++;
                }
            }
            categoryList.add(category);
            ArticleManager.getInstance().saveCategoryList(categoryList);
        }
        // On an empty list nothing is saved here, yet the success step and search record below
        // still run.
        ToastUtils.post(new AddChannelSuccessTask(this, categoryId));
        helper.submitSearchText();
    }
}
