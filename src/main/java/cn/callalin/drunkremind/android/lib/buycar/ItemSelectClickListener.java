/*
 * Handles a click on a filter row's subscribe button by asking the adapter's subscribeListener to
 * subscribe.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final CurrentFilterAdapter adapter;
    final CurrentFilterAdapter.CurrentFilterViewHolder holder;

    ItemSelectClickListener(CurrentFilterAdapter xa1, CurrentFilterAdapter.CurrentFilterViewHolder b_) {
        super();
        this.adapter = xa1;
        this.holder = b_;
    }

    @Override
    public void onClick(View v) {
        // A selected button means the row is already subscribed, so the click does nothing. The
        // click is also skipped when no listener is set.
        if (!this.holder.subscribeButton.isSelected() && this.adapter.subscribeListener != null) {
            this.adapter.subscribeListener.subscribe();
        }
    }
}
