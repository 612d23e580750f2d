/*
 * Turns a tap on a compare card into a detail request to the pager adapter's listener.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

class CarCardClickListener implements View.OnClickListener {
    CarComparePagerAdapter pagerAdapter;
    int position;

    CarCardClickListener(CarComparePagerAdapter carComparePagerAdapter, int i) {
        this.pagerAdapter = carComparePagerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time. If there is no listener, or the position is no longer
        // inside the list, the tap does nothing.
        if (this.pagerAdapter.listener == null || this.position >= CollectionUtils.size(this.pagerAdapter.carList)) {
            return;
        }
        this.pagerAdapter.listener.onDetail(this.pagerAdapter.carList.get(this.position), this.position);
    }
}
