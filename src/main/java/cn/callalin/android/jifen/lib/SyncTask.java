/*
 * Starts a flush of stored events unless one is marked running. It sets syncRunning first, so
 * later SyncTasks return early until ClearSyncFlagTask clears it.
 */
package cn.callalin.android.jifen.lib;

import cn.callalin.android.core.config.CallalinConfig;

class SyncTask implements Runnable {
    final JifenEventManager eventManager;

    SyncTask(JifenEventManager jifenEventManager) {
        this.eventManager = jifenEventManager;
    }

    @Override
    public void run() {
        if (eventManager.syncRunning) {
            return;
        }
        eventManager.syncRunning = true;
        CallalinConfig.execute(new FlushPendingEventsTask(this));
    }
}
