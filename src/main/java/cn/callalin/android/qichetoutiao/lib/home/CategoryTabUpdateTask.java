/*
 * Applies a CategoryLoadTask result to the home fragment. Unless the fragment is destroyed, it
 * swaps in the new list and rebuilds the tabs when the list changed, then selects the requested
 * tab.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import java.util.List;

class CategoryTabUpdateTask implements Runnable {
    final CategoryLoadTask outer;
    final boolean changed;
    final List categories;
    final int tabIndex;

    CategoryTabUpdateTask(CategoryLoadTask task, boolean categoryChanged, List allCategories, int selectedTabIndex) {
        this.outer = task;
        this.changed = categoryChanged;
        this.categories = allCategories;
        this.tabIndex = selectedTabIndex;
    }

    @Override
    public void run() {
        if (outer.fragment.isDestroyed()) {
            return;
        }

        if (changed) {
            outer.fragment.categoryList = categories;
            outer.fragment.updateTabs(categories);
        }
        int index = 0;

        // The index is clamped to the list bounds; for example, 7 on a 5-item list selects 4, and
        // -1 selects 0.
        if (tabIndex < 0) {
            index = 0;
        } else if (tabIndex > outer.fragment.categoryList.size() - 1) {
            index = outer.fragment.categoryList.size() - 1;
        } else {
            index = tabIndex;
        }
        outer.fragment.tabView.setCurrentTab(index);
    }
}
