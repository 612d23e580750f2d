/*
 * Clears the age filter when its chip is deleted. It resets both bounds to the Integer.MIN_VALUE
 * and MAX_VALUE values that display() treats as unset, then reports the change through
 * notifyChanged.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class AgeFilterDeleteListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    AgeFilterDeleteListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        this.rowBuilder.filterParam.setMinAge(-2147483648);
        this.rowBuilder.filterParam.setMaxAge(2147483647);
        this.rowBuilder.notifyChanged();
    }
}
