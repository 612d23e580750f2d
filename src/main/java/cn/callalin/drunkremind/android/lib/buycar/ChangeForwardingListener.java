/*
 * Passes a change reported by a filter row builder on to the adapter's filterCallback. Nothing
 * happens when no callback is set.
 */
package cn.callalin.drunkremind.android.lib.buycar;

class ChangeForwardingListener implements CurrentFilterAdapter.FilterRowBuilder.FilterChangedListener {
    final CurrentFilterAdapter adapter;

    ChangeForwardingListener(CurrentFilterAdapter xa1) {
        super();
        this.adapter = xa1;
    }

    @Override
    public void onChanged() {
        if (this.adapter.filterCallback != null) {
            this.adapter.filterCallback.onFilterChanged();
        }
    }
}
