/*
 * Deletes one factory-type value from the row builder's filter when its chip is removed, then
 * refreshes the row.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class FactoryTypeRemoveListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;
    final String value;

    FactoryTypeRemoveListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder, String value) {
        this.rowBuilder = rowBuilder;
        this.value = value;
    }

    @Override
    public void onItemDelete() {
        // The list is fetched at delete time and must be non-null then; only the first equal entry
        // is removed.
        rowBuilder.filterParam.getFactoryType().remove(value);
        rowBuilder.notifyChanged();
    }
}
