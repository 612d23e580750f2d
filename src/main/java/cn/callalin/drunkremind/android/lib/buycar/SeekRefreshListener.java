/*
 * When the user releases a range seek bar, calls the fragment's refreshFilter. The final minimum
 * and maximum values passed in are ignored.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;

class SeekRefreshListener implements OptimusSeekRangeBar.OnRangeSeekbarFinalValueListener {
    final CarFilterFragment fragment;

    SeekRefreshListener(CarFilterFragment j1) {
        super();
        this.fragment = j1;
    }

    @Override
    public void finalValue(Number minValue, Number maxValue) {
        this.fragment.refreshFilter();
    }
}
