/*
 * Forwards StateLayout refresh requests to the activity's onRefreshRequested hook.
 */
package cn.callalin.android.select.car.library.base;

import cn.callalin.android.core.widget.StateLayout;

class RefreshListener implements StateLayout.OnRefreshListener {

    final AscBaseActivity activity;

    RefreshListener(AscBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefreshRequested();
    }
}
