/*
 * Removes the combined level chip by nulling the level list, which display() skips as empty, then
 * reports the change through notifyChanged.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class LevelFilterDeleteListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    LevelFilterDeleteListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        this.rowBuilder.filterParam.setLevel(null);
        this.rowBuilder.notifyChanged();
    }
}
