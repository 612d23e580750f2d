/*
 * Applies a sort option chosen in the order panel: logs it under two statistics events, stores its
 * param as the filter's order, refreshes the filter bar, then reloads the list.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

/**
 * 排序筛选监听器，用于过滤条件排序筛选的监听器
 */
class SortFilterListener implements OrderSelectFragment.SingleSelectListener{
    final BuyCarListFragment fragment;

    SortFilterListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(FilterItem filterItem) {
        StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 排序-" + filterItem.getName());
        StatisticsHelper.onEvent(fragment.getActivity(), "optimus", "买车-排序-" + filterItem.getName());
        fragment.filterHolder.filterParam.setOrder(filterItem.getParam());
        fragment.updateFilterViews();
        fragment.reloadData();
    }
}
