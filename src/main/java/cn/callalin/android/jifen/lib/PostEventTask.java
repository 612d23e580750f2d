/*
 * Posts one event through JifenEventApi and reports the outcome to the manager's listeners. A
 * non-null result may show a reward or score popup, triggers a flush of stored events and delivers
 * onResult. A null result stores the event in JifenDb for FlushPendingEventsTask and delivers
 * onError. An exception only delivers onError.
 */
package cn.callalin.android.jifen.lib;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.data.JifenEventResult;
import cn.callalin.android.jifen.lib.db.JifenDb;
import cn.callalin.android.jifen.lib.db.JifenEventEntity;

import java.lang.ref.WeakReference;

class PostEventTask implements Runnable {
    final JifenEventManager eventManager;
    final JifenEvent event;

    PostEventTask(JifenEventManager manager, JifenEvent event) {
        this.eventManager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // Built before the request so it can be queued if the server returns null.
            JifenEventEntity entity = new JifenEventEntity(event.getEventName());
            long beginTime = System.currentTimeMillis();
            JifenEventResult result = eventManager.eventApi.postEvent(event);
            long endTime = System.currentTimeMillis();
            if (result != null) {
                // Only fast replies get a popup, and only while suppressPopup is off: a call
                // taking 1500 ms can show one, a call taking 2500 ms never does.
                if (endTime - beginTime < 2000 && result.isPopup() && !eventManager.suppressPopup) {
                    // Type 1 shows the reward popup with the whole result; any other type shows
                    // the score popup with only getScore().
                    if (result.getPopupType() == 1) {
                        JifenNavigator.showRewardPopup(CallalinConfig.getContext(), result);
                    } else {
                        JifenNavigator.showScorePopup(CallalinConfig.getContext(), result.getScore());
                    }
                }
                eventManager.postSyncTask();
                for (WeakReference<JifenEventListener> weakListener : eventManager.listeners) {
                    JifenEventListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            } else {
                JifenDb.getInstance().insert(entity);
                eventManager.showNetworkErrorIfOffline();
                for (WeakReference<JifenEventListener> weakListener : eventManager.listeners) {
                    JifenEventListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike a null result, a thrown exception does not queue the event in JifenDb.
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
