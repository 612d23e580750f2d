/*
 * Runs a second after the list was jumped back to a saved position. It sets the title bar and
 * toolbar state from that saved position and offset, then re-attaches the activity's scroll
 * listener. It does nothing if the activity is gone or destroyed, or has no list view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;

class ScrollRestoreByOffsetRunnable implements Runnable {
    final ScrollRestoreRunnable restoreRunnable;

    ScrollRestoreByOffsetRunnable(ScrollRestoreRunnable scrollRestoreRunnable) {
        this.restoreRunnable = scrollRestoreRunnable;
    }

    @Override
    public void run() {
        if (this.restoreRunnable.clickListener.activity != null && !this.restoreRunnable.clickListener.activity.isActivityDestroyed() && this.restoreRunnable.clickListener.activity.refreshListView != null) {
            int i = this.restoreRunnable.clickListener.activity.lastPosition;
            int i2 = this.restoreRunnable.clickListener.activity.lastOffset;
            // Near the top, meaning position 0 or 1 with an offset within a quarter screen, the
            // title bar shows and the toolbar state is true.
            if (i > 1 || Math.abs(i2) > CallalinConfig.getContext().getResources().getDisplayMetrics().heightPixels / 4) {
                double abs = (double) Math.abs(i2);
                double i3 = (double) CallalinConfig.getContext().getResources().getDisplayMetrics().heightPixels;
                Double.isNaN(i3);
                // Below 3.4 screens of offset the title bar turns invisible (4); at 3.4 screens or
                // more it shows and the toolbar state is false. For example, on a 2000px screen an
                // offset of 6000 is under 6800, so it hides.
                if (abs < i3 * 3.4d) {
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
            LogUtils.e("postDelayed=", "firstVisibleItem=" + i + ",scrollY=" + i2);
            // The listener was detached before the jump, and re-attaching it lets scrolling drive
            // the bars again.
            this.restoreRunnable.clickListener.activity.refreshListView.setOnScrollListener(this.restoreRunnable.clickListener.activity.scrollListener);
        }
    }
}
