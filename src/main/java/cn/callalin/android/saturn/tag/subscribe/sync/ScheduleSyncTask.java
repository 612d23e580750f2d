/*
 * When run, submits a ScheduledSyncJob built around this task to the manager's executor, so the
 * job runs on that executor rather than on the caller's thread.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

class ScheduleSyncTask implements Runnable {
    final SubscribeManager subscribeManager;

    ScheduleSyncTask(SubscribeManager subscribeManager) {
        this.subscribeManager = subscribeManager;
    }

    @Override
    public void run() {
        this.subscribeManager.executor.execute(new ScheduledSyncJob(this));
    }
}
