/*
 * Deletes one colour value from a filter row's list when its chip is removed, then has the row
 * builder refresh.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import java.util.List;

import cn.callalin.android.optimus.lib.views.DeletableView;

class ColorRemoveListener implements DeletableView.OnItemDeleteListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;
    final List<String> values;
    final String value;

    ColorRemoveListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder, List<String> values, String value) {
        this.rowBuilder = rowBuilder;
        this.values = values;
        this.value = value;
    }

    @Override
    public void onItemDelete() {
        // The list is edited in place and only the first equal entry goes. An absent value changes
        // nothing, yet notifyChanged still runs.
        values.remove(value);
        rowBuilder.notifyChanged();
    }
}
