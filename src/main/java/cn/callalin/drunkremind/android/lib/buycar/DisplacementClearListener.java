/*
 * When the displacement chip is deleted, clears the displacement in the builder's filter
 * parameters by setting it to null. It then calls notifyChanged to report the change.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class DisplacementClearListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder builder;

    DisplacementClearListener(CurrentFilterAdapter.FilterRowBuilder a_) {
        super();
        this.builder = a_;
    }

    @Override
    public void onItemDelete() {
        this.builder.filterParam.setDisplacement(null);
        this.builder.notifyChanged();
    }
}
