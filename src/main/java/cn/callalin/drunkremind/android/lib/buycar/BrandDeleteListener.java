/*
 * Clears the brand filter when its chip is deleted, then has the row redraw.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class BrandDeleteListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    BrandDeleteListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        // Series is cleared with brand: ids go to 0 and names to null.
        this.rowBuilder.filterParam.setBrandId(0);
        this.rowBuilder.filterParam.setBrandName(null);
        this.rowBuilder.filterParam.setSeriesId(0);
        this.rowBuilder.filterParam.setSeriesName(null);
        this.rowBuilder.notifyChanged();
    }
}
