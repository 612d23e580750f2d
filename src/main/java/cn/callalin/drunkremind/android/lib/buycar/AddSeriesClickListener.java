/*
 * Forwards taps on the add-series placeholder chip to the row builder's select-car listener, if
 * one was given.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

class AddSeriesClickListener implements View.OnClickListener {
    final CurrentFilterAdapter.FilterRowBuilder rowBuilder;

    AddSeriesClickListener(CurrentFilterAdapter.FilterRowBuilder rowBuilder) {
        this.rowBuilder = rowBuilder;
    }

    @Override
    public void onClick(View view) {
        // A builder made without a select-car listener leaves the placeholder inert.
        if (this.rowBuilder.selectCarListener != null) {
            this.rowBuilder.selectCarListener.selectCar();
        }

    }
}
