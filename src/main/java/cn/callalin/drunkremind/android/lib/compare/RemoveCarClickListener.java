/*
 * Turns a tap on a compare card's remove button into a delete request to the pager adapter's
 * listener.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

class RemoveCarClickListener implements View.OnClickListener {
    CarComparePagerAdapter pagerAdapter;
    int position;

    RemoveCarClickListener(CarComparePagerAdapter carComparePagerAdapter, int i) {
        this.pagerAdapter = carComparePagerAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time: without a listener, or once the position is past the list's
        // end, the tap is ignored.
        if (this.pagerAdapter.listener == null || this.position >= CollectionUtils.size(this.pagerAdapter.carList)) {
            return;
        }
        this.pagerAdapter.listener.onDelete(this.pagerAdapter.carList.get(this.position), this.position);
    }
}
