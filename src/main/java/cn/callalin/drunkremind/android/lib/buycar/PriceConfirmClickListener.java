/*
 * Confirms the price chosen on PriceRangeFragment and passes the fragment's selectedRange to its
 * listener, if one is set.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;

class PriceConfirmClickListener implements View.OnClickListener {
    final PriceRangeFragment fragment;

    PriceConfirmClickListener(PriceRangeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Mode 2 records that the seek bar was used. initData checks for this value before it
        // restores the bar.
        PreferenceUtils.putInt("key_selected_price_filter_mode", 2);
        if (this.fragment.listener != null) {
            this.fragment.listener.onPriceRangeSelected(this.fragment.selectedRange);
        }
    }
}
