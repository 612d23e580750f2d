/*
 * Starts the subscription sync of the manager held by its ScheduleSyncTask each time the job runs.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

/**
 * The sync a ScheduleSyncTask queued.
 */
class ScheduledSyncJob implements Runnable {
    final ScheduleSyncTask task;

    ScheduledSyncJob(ScheduleSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.subscribeManager.sync();
    }
}
