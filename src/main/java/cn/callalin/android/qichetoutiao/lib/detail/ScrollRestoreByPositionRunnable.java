/*
 * Runs a second after the list was jumped to position 2. It sets the title bar and toolbar state
 * from the list's current first visible position and the content header's measured height, then
 * re-attaches the scroll listener. The header height takes the place that the saved offset has in
 * ScrollRestoreByOffsetRunnable.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;

class ScrollRestoreByPositionRunnable implements Runnable {
    final ScrollRestoreRunnable restoreRunnable;

    ScrollRestoreByPositionRunnable(ScrollRestoreRunnable scrollRestoreRunnable) {
        this.restoreRunnable = scrollRestoreRunnable;
    }

    @Override
    public void run() {
        if (this.restoreRunnable.clickListener.activity != null && !this.restoreRunnable.clickListener.activity.isActivityDestroyed() && this.restoreRunnable.clickListener.activity.refreshListView != null) {
            int firstVisiblePosition = this.restoreRunnable.clickListener.activity.refreshListView.getListView().getFirstVisiblePosition();
            int measuredHeight = this.restoreRunnable.clickListener.activity.contentHeaderView.getMeasuredHeight();
            // If the first visible item is 0 or 1 and the header is no taller than a quarter
            // screen, the title bar shows and the toolbar state is true.
            if (firstVisiblePosition > 1 || Math.abs(measuredHeight) > CallalinConfig.getContext().getResources().getDisplayMetrics().heightPixels / 4) {
                double abs = (double) Math.abs(measuredHeight);
                double i = (double) CallalinConfig.getContext().getResources().getDisplayMetrics().heightPixels;
                Double.isNaN(i);
                // For example, on a 2000px screen a 3000px header is under 6800, so the title bar
                // becomes invisible; a header of 6800px or more keeps it visible with toolbar
                // state false.
                if (abs < i * 3.4d) {
                    this.restoreRunnable.clickListener.activity.titleBarView.setVisibility(4);
                    this.restoreRunnable.clickListener.activity.setToolBarState(true);
                } else {
                    this.restoreRunnable.clickListener.activity.titleBarView.setVisibility(0);
                    this.restoreRunnable.clickListener.activity.setToolBarState(false);
                }
            } else {
                this.restoreRunnable.clickListener.activity.titleBarView.setVisibility(0);
                this.restoreRunnable.clickListener.activity.setToolBarState(true);
            }
            LogUtils.e("postDelayed=", "firstVisibleItem=" + firstVisiblePosition + ",scrollY=" + measuredHeight);
            // Re-attaching ends the pause that began when ScrollRestoreRunnable detached the
            // listener.
            this.restoreRunnable.clickListener.activity.refreshListView.setOnScrollListener(this.restoreRunnable.clickListener.activity.scrollListener);
        }
    }
}
