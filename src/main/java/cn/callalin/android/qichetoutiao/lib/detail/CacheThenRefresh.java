/*
 * Loads the fragment's cached data on the thread that runs this task. It then posts DelayedRefresh
 * through ToastUtils, so refreshData runs afterwards as a separate step.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

class CacheThenRefresh implements Runnable {
    final RelatedContentFragment owner;

    CacheThenRefresh(RelatedContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadCachedData();
        ToastUtils.post(new DelayedRefresh(this));
    }
}
