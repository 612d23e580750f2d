/*
 * A singleton that reports point events. Callers register event names, then post events, which
 * PostEventWithPopupTask or PostEventTask send through JifenEventApi. Failed posts are kept in
 * JifenDb and uploaded later along the path postSyncTask, SyncTask, FlushPendingEventsTask. While
 * a flush is underway, syncRunning makes SyncTask skip starting another. Weakly held listeners
 * receive onResult or onError from all these tasks. suppressPopup and refreshEventNames shape how
 * the tasks react to a successful post.
 */
package cn.callalin.android.jifen.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.api.JifenEventApi;
import cn.callalin.android.jifen.lib.api.JifenFetchApi;
import cn.callalin.android.jifen.lib.data.JifenEvent;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class JifenEventManager {

    JifenEventApi eventApi = new JifenEventApi();
    private JifenFetchApi fetchApi = new JifenFetchApi();
    boolean syncRunning = false;
    /**
     * The tasks that read this list skip entries whose listener has been collected but never
     * remove them.
     */
    List<WeakReference<JifenEventListener>> listeners = new LinkedList<>();

    private static JifenEventManager manager = new JifenEventManager();

    private Set<String> registeredEvents = new HashSet<>();
    private volatile boolean refreshScheduled;
    Set<String> refreshEventNames = new HashSet<>();  // 触发后需要刷新任务列表的事件名称
    /**
     * When true, both posting tasks skip every popup, whatever the server result asks for.
     */
    boolean suppressPopup;

    private JifenEventManager() {
    }

    final void postSyncTask() {
        ToastUtils.post(new SyncTask(this));
    }

    final void showNetworkErrorIfOffline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CallalinConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        // Only a missing active network counts as offline; a network that exists but cannot reach
        // the server shows no toast.
        if ((networkInfo = connectivityManager.getActiveNetworkInfo()) == null) {
            ToastUtils.showToast(CallalinConfig.getContext().getString(R.string.jifen__no_network));
        }
    }

    public static JifenEventManager getInstance() {
        return manager;
    }

    private boolean checkRegistered(String eventName) {
        if (!registeredEvents.contains(eventName)) {
            // In release builds an unregistered event is dropped silently, so every name must go
            // through registerEvent before it is posted.
            if (CallalinConfig.isDebug()) {
                // debug 模式下抛出异常，release环境下，返回false
                throw new IllegalStateException(eventName + " --- post event之前必须先注册！");
            }
            return false;
        }
        return true;
    }

    public void registerEvent(String eventName) {
        registeredEvents.add(eventName);
    }

    public void scheduleUpload() {
        // Once refreshScheduled is true, later calls return without posting another
        // RefreshEventsTask.
        if (refreshScheduled) {
            return;
        }
        refreshScheduled = true;
        ToastUtils.post(new RefreshEventsTask(this));
    }

    public Set<String> getRegisteredEvents() {
        return registeredEvents;
    }

    public boolean isPopupSuppressed() {
        return suppressPopup;
    }

    public int getJifen() {
        try {
            return fetchApi.getJifen();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("金币加载失败，请稍后再试");
            return 0;
        }
    }

    public void postEvent(JifenEvent event) {
        postEventWhenLoggedIn(event, true);
    }

    private void postEventInternal(JifenEvent event, boolean forcePopup) {
        if (!checkRegistered(event.getEventName())) {
            return;
        }
        CallalinConfig.execute(new PostEventWithPopupTask(this, event, forcePopup));
    }

    public void addListener(WeakReference<JifenEventListener> listener) {
        // Null or already-cleared references are ignored, and a listener equal to one already held
        // is not added twice.
        if (listener == null || listener.get() == null) {
            return;
        }
        for (WeakReference<JifenEventListener> weakListener : listeners) {
            JifenEventListener event = weakListener.get();
            if (event != null && event.equals(listener.get())) {
                return;
            }
        }
        listeners.add(listener);
    }

    public void removeListener(WeakReference<JifenEventListener> listener) {
        if (listener == null) {
            return;
        }
        // WeakReference does not override equals, so only the very reference object given to
        // addListener is removed; wrapping the same listener in a new WeakReference removes
        // nothing.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void postEventWhenLoggedIn(JifenEvent event, boolean forcePopup) {
        // Without a current user the event is dropped; it is not stored in JifenDb for a later
        // flush.
        if (AccountManager.getInstance().getCurrentUser() == null) {
            return;
        }
        postEventInternal(event, forcePopup);
    }

    public void postEventAsync(JifenEvent event) {
        // Unlike postEvent, no login check is made, and PostEventTask is used, which has no
        // forcePopup flag.
        if (!checkRegistered(event.getEventName())) {
            return;
        }
        CallalinConfig.execute(new PostEventTask(this, event));
    }
}
