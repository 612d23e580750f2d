/*
 * Hands the parsed author info to the owner of the WeMediaInfoParseTask through showWeMedia; the
 * failure path passes null through WeMediaInfoErrorRunnable instead.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class WeMediaInfoResultRunnable implements Runnable {
    final WeMediaInfoParseTask task;
    final WeMediaInfo info;

    WeMediaInfoResultRunnable(WeMediaInfoParseTask task, WeMediaInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        task.owner.showWeMedia(info);
    }
}
