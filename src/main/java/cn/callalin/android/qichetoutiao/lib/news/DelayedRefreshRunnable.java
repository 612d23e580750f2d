/*
 * Starts a category refresh by scheduling CategoryLoadTask with a delay of 100 through
 * ToastUtils.postDelayed. The task reads newsFragment and loadMore back from this object.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.ToastUtils;

class DelayedRefreshRunnable implements Runnable {
    final NewsFragment newsFragment;
    final boolean loadMore;

    DelayedRefreshRunnable(NewsFragment newsFragment, boolean z) {
        this.newsFragment = newsFragment;
        this.loadMore = z;
    }

    public void run() {
        this.newsFragment.isDestroyed();
        // The task keeps a reference to this runnable, so both fields must be final and set before
        // scheduling.
        ToastUtils.postDelayed(new CategoryLoadTask(this), 100);
    }
}
