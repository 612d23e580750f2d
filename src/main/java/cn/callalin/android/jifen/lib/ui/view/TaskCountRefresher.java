package cn.callalin.android.jifen.lib.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;

/**
 * Counts the tasks left again when an event asks for the task list to be refreshed.
 */
class TaskCountRefresher extends BroadcastReceiver {
    final JiakaoHeaderView owner;

    TaskCountRefresher(JiakaoHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CallalinConfig.execute(() -> {
            int count = TaskCountLoader.countUnfinished();
            if (count >= 0) {
                ToastUtils.post(new TaskCountTextRefresher(this, count));
            }
        });
    }
}
