package cn.callalin.android.jifen.lib;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Sends the queued events now and again each time the network comes back.
 */
class RefreshEventsTask implements Runnable {
    final JifenEventManager eventManager;

    RefreshEventsTask(JifenEventManager jifenEventManager) {
        this.eventManager = jifenEventManager;
    }

    @Override
    public void run() {
        CallalinConfig.getContext().registerReceiver(new NetworkChangeReceiver(this),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        eventManager.postSyncTask();
    }
}
