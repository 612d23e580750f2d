/*
 * Applies a filter returned from the advanced filter screen to the fragment, then reloads the list
 * and refreshes the filter bar; a null filter is ignored.
 */
package cn.callalin.drunkremind.android.lib.buycar;

/**
 * 高级筛选监听器，用于高级筛选页面过滤条件更新的监听器
 */
class FilterParamListener implements BuyCarFilterFragment.FilterParamChangeListener {
    final BuyCarListFragment fragment;

    FilterParamListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterParamChanged(FilterParam filterParam) {
        if (filterParam != null) {
            fragment.filterHolder.filterParam = filterParam;
            fragment.reloadData();
            fragment.updateFilterViews();
        }
    }
}
