/*
 * Uploads events stored in JifenDb, such as those queued by the posting tasks when a post returned
 * null, and deletes each row the server accepts. Listeners then hear how it went. SyncTask starts
 * this task only after it sets syncRunning. This task posts ClearSyncFlagTask at the end of both
 * the normal path and the exception path, so the flag is released either way.
 */
package cn.callalin.android.jifen.lib;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.db.JifenDb;
import cn.callalin.android.jifen.lib.db.JifenEventEntity;

import java.lang.ref.WeakReference;
import java.util.List;

class FlushPendingEventsTask implements Runnable {
    final SyncTask syncTask;

    FlushPendingEventsTask(SyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        try {
            List<JifenEventEntity> entityList = JifenDb.getInstance().fetchList(10);
            int success = 0;
            if (CollectionUtils.isNotEmpty(entityList)) {
                for (JifenEventEntity entity : entityList) {
                    // A non-null result counts as accepted; rows that get a null result stay in
                    // the database for a later flush.
                    if (syncTask.eventManager.eventApi.postEvent(entity.getJifenEvent()) != null) {
                        success++;
                        JifenDb.getInstance().deleteById(entity.getId());
                    }
                }
            }
            // Listeners get a single onResult(null) per flush, however many rows succeeded, and
            // nothing when none did.
            if (success > 0) {
                for (WeakReference<JifenEventListener> weakListener : syncTask.eventManager.listeners) {
                    JifenEventListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onResult(null);
                    }
                }
            }
            // If fetchList returns null, this size call throws and the catch block reports onError
            // instead.
            LogUtils.d("jifen", "此次上传数据:" + entityList.size() + "条,成功:" + success + "条");
        } catch (Exception e) {
            e.printStackTrace();
            for (WeakReference<JifenEventListener> weakListener : syncTask.eventManager.listeners) {
                JifenEventListener listener = weakListener.get();
                if (listener != null) {
                    listener.onError();
                }
            }
        }
        // Without this, syncRunning would stay true and every later SyncTask would return at once.
        ToastUtils.post(new ClearSyncFlagTask(this));
    }
}
