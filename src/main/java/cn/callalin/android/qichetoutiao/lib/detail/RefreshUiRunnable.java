/*
 * Wraps the activity's refreshUi call as a Runnable; unlike the other detail runnables, it does
 * not check whether the activity is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class RefreshUiRunnable implements Runnable {
    final NewsDetailsActivity activity;

    RefreshUiRunnable(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshUi();
    }
}
