/*
 * Handles the DNA_SAVE broadcast by replacing the fragment's filter with a fresh one seeded from
 * the saved price range, then reloading the list.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.drunkremind.android.ui.DnaSettings;

class DnaSaveReceiver extends BroadcastReceiver {
    final BuyCarListFragment fragment;

    DnaSaveReceiver(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only while the fragment's first tab is current; other tabs keep their filter.
        if ("cn.callalin.android.DNA_SAVE".equals(intent.getAction()) && fragment.currentTab == 0) {
            fragment.filterHolder.filterParam = new FilterParam();
            Range range = DnaSettings.getInstance(fragment.getActivity()).getPriceRange();
            // A range with either end at 0 is treated as unset, so the new filter then has no
            // price bounds.
            if (range != null && range.from != 0 && range.to != 0) {
                fragment.filterHolder.filterParam.setMinPrice(range.from);
                fragment.filterHolder.filterParam.setMaxPrice(range.to);
            }
            fragment.reloadData();
        }
    }
}
