/*
 * Tells the parse task's owner that no author info is available, by passing null to showWeMedia.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class WeMediaInfoErrorRunnable implements Runnable {
    final WeMediaInfoParseTask task;

    WeMediaInfoErrorRunnable(WeMediaInfoParseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.showWeMedia(null);
    }
}
