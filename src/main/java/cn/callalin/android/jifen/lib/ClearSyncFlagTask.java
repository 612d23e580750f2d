/*
 * Resets the manager's syncRunning flag once a flush ends, so the next SyncTask can start another
 * flush.
 */
package cn.callalin.android.jifen.lib;

class ClearSyncFlagTask implements Runnable {
    final FlushPendingEventsTask flushTask;

    ClearSyncFlagTask(FlushPendingEventsTask flushPendingEventsTask) {
        this.flushTask = flushPendingEventsTask;
    }

    @Override
    public void run() {
        flushTask.syncTask.eventManager.syncRunning = false;
    }
}
