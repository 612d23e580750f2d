/*
 * Posts one event through JifenEventApi and reports the outcome to the manager's listeners, adding
 * popup and task-list handling on success. A non-null result may show a reward or coin popup,
 * triggers a flush of stored events and notifies onResult. For names in refreshEventNames it also
 * sends a local broadcast. A null result queues the event in JifenDb before onError; an exception
 * only reports onError.
 */
package cn.callalin.android.jifen.lib;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.data.JifenEventResult;
import cn.callalin.android.jifen.lib.db.JifenDb;
import cn.callalin.android.jifen.lib.db.JifenEventEntity;

import java.lang.ref.WeakReference;

class PostEventWithPopupTask implements Runnable {
    final JifenEventManager eventManager;
    final JifenEvent event;
    /**
     * Comes from forcePopup in postEventWhenLoggedIn; postEvent passes true.
     */
    final boolean allowPopup;

    PostEventWithPopupTask(JifenEventManager manager, JifenEvent event, boolean allowPopup) {
        this.eventManager = manager;
        this.event = event;
        this.allowPopup = allowPopup;
    }

    @Override
    public void run() {
        try {
            JifenEventEntity entity = new JifenEventEntity(event.getEventName());
            long beginTime = System.currentTimeMillis();
            JifenEventResult result = eventManager.eventApi.postEvent(event);
            long endTime = System.currentTimeMillis();
            if (result != null) {
                // All four must hold: a reply within 2000 ms, a server request for a popup,
                // allowPopup set and suppressPopup off. For example, an 1800 ms reply with
                // allowPopup false shows nothing.
                if (endTime - beginTime < 2000 && result.isPopup() && allowPopup && !eventManager.suppressPopup) {
                    if (result.getPopupType() == 1) {
                        JifenNavigator.showRewardPopup(CallalinConfig.getContext(), result);
                    } else {
                        // Any popup type other than 1 shows the coin popup with the whole result.
                        JifenNavigator.showCoinPopup(CallalinConfig.getContext(), result);
                    }
                }
                eventManager.postSyncTask();
                for (WeakReference<JifenEventListener> weakListener : eventManager.listeners) {
                    JifenEventListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
                // 通知需要更新任务列表
                if (eventManager.refreshEventNames.contains(event.getEventName())) {
                    Intent broadcastIntent = new Intent();
                    // Receivers of this action read the triggering event name from the event_name
                    // extra.
                    broadcastIntent.setAction("MARS_REFRESH_COIN_TASK_LIST_CAST");
                    broadcastIntent.putExtra("event_name", event.getEventName());
                    CallalinConfig.getLocalBroadcastManager().sendBroadcast(broadcastIntent);
                }
            } else {
                // The entity created before the request is stored so FlushPendingEventsTask can
                // retry it.
                JifenDb.getInstance().insert(entity);
                for (WeakReference<JifenEventListener> weakListener : eventManager.listeners) {
                    JifenEventListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onError();
                    }
                }
                // Here the offline toast comes after the listeners are told, the reverse of the
                // exception path below.
                eventManager.showNetworkErrorIfOffline();
            }
        } catch (Exception e) {
            e.printStackTrace();
            eventManager.showNetworkErrorIfOffline();
            for (WeakReference<JifenEventListener> weakListener : eventManager.listeners) {
                JifenEventListener listener = weakListener.get();
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }
}
