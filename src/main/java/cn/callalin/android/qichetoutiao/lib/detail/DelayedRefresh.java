/*
 * Second half of CacheThenRefresh: it reaches the same fragment through that task and calls
 * refreshData after the cached-data step has run.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class DelayedRefresh implements Runnable {
    final CacheThenRefresh cacheThenRefresh;

    DelayedRefresh(CacheThenRefresh cacheThenRefresh) {
        this.cacheThenRefresh = cacheThenRefresh;
    }

    @Override
    public void run() {
        cacheThenRefresh.owner.refreshData();
    }
}
