/*
 * Syncs subscribed tags with the server by sending the manager's local tag ids, converting the
 * returned tags to subscribe models and saving them under this task's sync token. Errors go to
 * ErrorReporter. The finally block clears syncing and then calls onSyncFinished with the token,
 * whether or not anything failed.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.base.common.util.PreferenceHelper;
import cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class SyncTagsTask implements Runnable {
    final SubscribeManager subscribeManager;
    final long syncToken;

    SyncTagsTask(SubscribeManager subscribeManager, long syncToken) {
        this.subscribeManager = subscribeManager;
        this.syncToken = syncToken;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            List<ServerTagJsonData> tags = new TagApiClient().fetchTags(this.subscribeManager.getLocalTagIds());
            List models = this.subscribeManager.toSubscribeModels(tags);
            // Only a true result from the save sets the success flag and the debug toast. The sync
            // time and change notification below are still written after a false result, but are
            // skipped if anything above throws.
            if (this.subscribeManager.saveSubscribeModels(models, this.syncToken)) {
                PreferenceUtils.putBoolean("__subscribe_manager_v1__", "__subscribe_manager_syn_suc_v1__", true);
                if (CallalinConfig.isDebug()) {
                    ToastUtils.showToast("标签同步完成(测试可见)");
                }
            }
            PreferenceHelper.putLong("channel_synchronize_time_v1_", System.currentTimeMillis());
            this.subscribeManager.notifySubscribeChanged();
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            this.subscribeManager.syncing = false;
            // Because syncing is cleared first, onSyncFinished already sees the manager as not
            // syncing.
            this.subscribeManager.onSyncFinished(this.syncToken);
        }
    }
}
