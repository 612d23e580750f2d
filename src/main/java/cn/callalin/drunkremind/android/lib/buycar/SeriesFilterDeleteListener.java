/*
 * Removes the series chip by clearing the series name and setting its id to 0. display() then
 * drops the chip and, if a brand remains, shows the add-series placeholder; the change is reported
 * through notifyChanged.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class SeriesFilterDeleteListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    SeriesFilterDeleteListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        this.rowBuilder.filterParam.setSeriesName(null);
        this.rowBuilder.filterParam.setSeriesId(0);
        this.rowBuilder.notifyChanged();
    }
}
