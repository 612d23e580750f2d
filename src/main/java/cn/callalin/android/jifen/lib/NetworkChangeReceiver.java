/*
 * On any broadcast it receives, starts a sync of stored events through the manager, but only when
 * NetworkUtils reports a connection.
 */
package cn.callalin.android.jifen.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final RefreshEventsTask refreshTask;

    NetworkChangeReceiver(RefreshEventsTask refreshEventsTask) {
        this.refreshTask = refreshEventsTask;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected()) {
            this.refreshTask.eventManager.postSyncTask();
        }
    }
}
