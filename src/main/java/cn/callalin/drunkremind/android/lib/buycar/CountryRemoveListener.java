/*
 * Handles the delete action on a single country chip. It removes that one name from the builder's
 * country list, then calls notifyChanged so listeners see the new filter.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.views.DeletableView;

class CountryRemoveListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder builder;
    final String countryName;

    CountryRemoveListener(CurrentFilterAdapter.FilterRowBuilder a_, String str) {
        super();
        this.builder = a_;
        this.countryName = str;
    }

    @Override
    public void onItemDelete() {
        this.builder.filterParam.getCountry().remove(this.countryName);
        this.builder.notifyChanged();
    }
}
