/*
 * Toggles the detail list between the comments and the saved reading spot. When comments are
 * showing it returns to the saved position and offset; otherwise it jumps to list position 2.
 * Either way the scroll listener is detached during the jump, and a follow-up runnable restores
 * the bars and the listener a second later.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

class ScrollRestoreRunnable implements Runnable {
    final ToolBarClickListener clickListener;

    ScrollRestoreRunnable(ToolBarClickListener toolBarClickListener) {
        this.clickListener = toolBarClickListener;
    }

    @Override
    public void run() {
        // While scrolling is disabled nothing happens, not even the toggle.
        if (this.clickListener.activity.scrollDisabled) {
            return;
        }
        if (this.clickListener.activity.commentShowing) {
            this.clickListener.activity.refreshListView.setOnScrollListener(null);
            this.clickListener.activity.refreshListView.getListView().setSelectionFromTop(this.clickListener.activity.lastPosition, this.clickListener.activity.lastOffset);
            ToastUtils.postDelayed(new ScrollRestoreByOffsetRunnable(this), 1000);
        } else {
            this.clickListener.activity.refreshListView.setOnScrollListener(null);
            this.clickListener.activity.refreshListView.setSelection(2);
            ToastUtils.postDelayed(new ScrollRestoreByPositionRunnable(this), 1000);
        }
        NewsDetailsActivity newsDetailsActivity = this.clickListener.activity;
        // The flag flips after the jump, so the next tap goes the other way.
        newsDetailsActivity.commentShowing = !newsDetailsActivity.commentShowing;
    }
}
