/*
 * When the gearbox chip is deleted, sets the gearbox in the builder's filter parameters to null.
 * It then calls notifyChanged so the change reaches listeners.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class GearBoxClearListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder builder;

    GearBoxClearListener(CurrentFilterAdapter.FilterRowBuilder a_) {
        super();
        this.builder = a_;
    }

    @Override
    public void onItemDelete() {
        this.builder.filterParam.setGearBox(null);
        this.builder.notifyChanged();
    }
}
