/*
 * Clears the whole emission-standard choice when its chip is deleted, then has the row builder
 * refresh.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class EmissionStandardClearListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    EmissionStandardClearListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        // Null rather than an empty list; toParams drops both alike, so the key leaves the query.
        this.rowBuilder.filterParam.setEmmisionStandard(null);
        this.rowBuilder.notifyChanged();
    }
}
