/*
 * Decides whether a category load result still belongs to the visible page. matches is true only
 * when the fragment is alive, the pager's current index is within categories, and the category at
 * that index has the given id. For example, a load for id 7 started on page 2 is rejected once the
 * user is on page 3 with another id.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.qichetoutiao.lib.news.data.category.CategoryDataLoader;

class CategoryCheckCallback implements CategoryDataLoader.CategoryCheckListener {
    final PageChangeListener pageListener;

    CategoryCheckCallback(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public boolean matches(long categoryId) {
        int index = pageListener.fragment.viewPager.getCurrentItem();
        return !pageListener.fragment.isDestroyed() && index < pageListener.fragment.categories.size()
                && pageListener.fragment.categories.get(index).getCategoryId() == categoryId;
    }
}
