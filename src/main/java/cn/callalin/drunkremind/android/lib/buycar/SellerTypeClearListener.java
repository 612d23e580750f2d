/*
 * Clears the seller type when its chip is deleted, then has the row builder refresh.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class SellerTypeClearListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    SellerTypeClearListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onItemDelete() {
        // Null is skipped by toParams, so sellerType leaves the query entirely.
        this.rowBuilder.filterParam.setSellerType(null);
        this.rowBuilder.notifyChanged();
    }
}
