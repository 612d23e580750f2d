/*
 * Runs the activity's deferred loading step, but returns without doing anything if the activity
 * has been marked destroyed by the time this task executes.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class DeferredLoadRunnable implements Runnable {
    final NewsDetailsActivity activity;

    DeferredLoadRunnable(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.destroyed) {
            return;
        }
        this.activity.loadDeferred();
    }
}
