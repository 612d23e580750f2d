/*
 * Second step of a delayed category refresh: after DelayedRefreshRunnable schedules it, it asks
 * CategoryLoadManager to load the fragment's categoryId. The loadMore value chosen in
 * DelayedRefreshRunnable decides which flag is passed.
 */
package cn.callalin.android.qichetoutiao.lib.news;

class CategoryLoadTask implements Runnable {
    final DelayedRefreshRunnable delayedRefreshRunnable;

    CategoryLoadTask(DelayedRefreshRunnable delayedRefreshRunnable) {
        this.delayedRefreshRunnable = delayedRefreshRunnable;
    }

    public void run() {
        this.delayedRefreshRunnable.newsFragment.isDestroyed();
        // When loadMore is true the load runs with false and without a destroyed check; otherwise
        // it runs with true, and only while the fragment is not destroyed.
        if (this.delayedRefreshRunnable.loadMore) {
            cn.callalin.android.qichetoutiao.lib.manager.category.CategoryLoadManager.getInstance().loadCategory(((NewsListBase) this.delayedRefreshRunnable.newsFragment).categoryId, false);
        } else if (!this.delayedRefreshRunnable.newsFragment.isDestroyed()) {
            cn.callalin.android.qichetoutiao.lib.manager.category.CategoryLoadManager.getInstance().loadCategory(((NewsListBase) this.delayedRefreshRunnable.newsFragment).categoryId, true);
        }
    }
}
