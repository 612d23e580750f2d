/*
 * Removes the data-source chip by setting the data source to 0, a value display() never shows,
 * then reports the change through notifyChanged.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class DataSourceFilterDeleteListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    DataSourceFilterDeleteListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        this.rowBuilder.filterParam.setDataSource(0);
        this.rowBuilder.notifyChanged();
    }
}
