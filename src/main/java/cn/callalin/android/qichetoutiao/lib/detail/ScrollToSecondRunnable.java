/*
 * Runnable that moves the news detail list to position 2, unless the task's activity is already
 * destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class ScrollToSecondRunnable implements Runnable {
    final DetailScrollTask task;

    ScrollToSecondRunnable(DetailScrollTask detailScrollTask) {
        this.task = detailScrollTask;
    }

    @Override
    public void run() {
        // Checked when the runnable runs, not when it is posted, so a screen closed in between is
        // skipped.
        if (this.task.activity.destroyed) {
            return;
        }
        this.task.activity.newsDetailView.setSelection(2);
    }
}
