/*
 * Connects the filter binder to the buy-car list fragment. onFilterChanged recomputes the
 * fragment's filter data and redraws both adapters, while onFilterCountChanged records how many
 * children the current-filter row now holds.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.core.utils.LogUtils;

class FilterCallbackImpl implements CurrentFilterAdapter.FilterCountListener {
    final BuyCarListFragment fragment;

    FilterCallbackImpl(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged() {
        this.fragment.refreshFilterData();
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterCountChanged(int count) {
        this.fragment.showingFilterLabelCount = count;
        LogUtils.d(BuyCarListFragment.TAG, "showingFilterLabelCount:" + this.fragment.showingFilterLabelCount);
    }
}
