/*
 * Wraps a call to sync() on the given NoBindArticleIdManager as a Runnable; each run calls it
 * once.
 */
package cn.callalin.android.qichetoutiao.lib.mvp.data;

class SyncIdsRunnable implements Runnable {
    final NoBindArticleIdManager manager;

    SyncIdsRunnable(NoBindArticleIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sync();
    }
}
