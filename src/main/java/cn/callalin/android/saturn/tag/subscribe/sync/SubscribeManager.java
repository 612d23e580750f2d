/*
 * Keeps the subscribed tags as one JSON list in preferences, which is read and rewritten whole,
 * and pushes the home group to registered listeners after changes. Subscribe, unsubscribe, list
 * replacement, server load and sync all run on one single-thread executor, so they happen one at a
 * time in the order called. A change goes to the server first when the user is signed in and the
 * tag has a server id, and is stored locally only after that. Each sync takes a new token, and a
 * server list is stored only while its token is still the latest.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;

/**
 * The tags the user subscribes to: kept on this device, sent to the server when signed in, and
 * synced with the server's list (the server's answer wins).
 */
public class SubscribeManager {
    /**
     * The preference file is shared within the package; it also holds the flag that init reads to
     * tell whether a sync has ever succeeded.
     */
    static final String PREF = "__subscribe_manager_v1__";
    private static final String KEY_LIST = "__subscribe_list_v1__";
    private static final SubscribeManager INSTANCE = new SubscribeManager();

    /**
     * Queued tasks run on one thread and never overlap, so a later subscribe cannot be stored
     * before an earlier one.
     */
    final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Set by sync and cleared by onSyncFinished for the latest token; while it is set, further
     * sync calls are dropped.
     */
    volatile boolean syncing;
    /**
     * Raised by each sync; results that carry an older token are not stored.
     */
    private volatile long syncToken;
    /**
     * Copy-on-write, so listeners may be added or removed while notifySubscribeChanged is
     * iterating.
     */
    private final List<SubscribeListener> listeners = new CopyOnWriteArrayList<>();

    public static SubscribeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SubscribeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SubscribeListener listener) {
        listeners.remove(listener);
    }

    /** The subscriptions shown in a group (1: the home list), in the user's order. */
    public synchronized List<SubscribeModel> getSubscribeList(int group) {
        // A new list filtered from a fresh read, so its order follows the stored list and changing
        // it does not touch storage.
        List<SubscribeModel> list = new ArrayList<>();
        for (SubscribeModel model : read()) {
            if (model.groups.contains(group)) {
                list.add(model);
            }
        }
        return list;
    }

    public synchronized boolean isSubscribed(long tagId) {
        // Matches by server id only.
        for (SubscribeModel model : read()) {
            if (model.id == tagId) {
                return true;
            }
        }
        return false;
    }

    public void subscribe(final SubscribeModel model, final SubscribeListener listener) {
        executor.execute(() -> change(model, true, listener));
    }

    /** Subscribes the tag by its id; its name comes from the server. */
    public void subscribe(long tagId, boolean showNew, SubscribeListener listener) {
        executor.execute(new FetchTagTask(this, tagId, showNew, listener));
    }

    public void unsubscribe(final SubscribeModel model, TagSubTab tab) {
        // There is no per-call listener here, so the result reaches only the registered listeners
        // through notifySubscribeChanged.
        executor.execute(() -> change(model, false, null));
    }

    private void change(SubscribeModel model, boolean subscribe, SubscribeListener listener) {
        try {
            // If the server request throws, the local list is left as it was and the failure goes
            // to ReportExceptionTask. Tags with an id of 0 or less live only on this device and
            // are never sent.
            if (AccountManager.getInstance().isLogin() && model.id > 0) {
                new TagApiClient().subscribe(model.id, subscribe);
            }
            List<SubscribeModel> list;
            synchronized (this) {
                list = read();
                // Removing every match before adding keeps a single copy and moves a re-subscribed
                // tag to the end. Example: stored ids 3, 7, 9 and subscribing 7 give 3, 9, 7.
                remove(list, model);
                if (subscribe) {
                    list.add(model);
                }
                write(list);
            }
            // Runs outside the lock and reads the list again for group 1.
            notifySubscribeChanged();
            if (listener != null) {
                final List<SubscribeModel> result = list;
                ToastUtils.post(() -> listener.onSuccess(result));
            }
        } catch (Exception e) {
            ToastUtils.post(new ReportExceptionTask(this, listener, e));
        }
    }

    /** Stores the model's changed fields (its order and groups stay). */
    public synchronized void saveSubscribe(SubscribeModel model, SubscribeListener listener) {
        // Each entry that same() matches is replaced in place, so its position is kept. If nothing
        // matches, nothing is added, but the list is still rewritten. Unlike change, this runs on
        // the calling thread and calls the listener directly while holding the lock.
        List<SubscribeModel> list = read();
        for (int i = 0; i < list.size(); i++) {
            if (same(list.get(i), model)) {
                list.set(i, model);
            }
        }
        write(list);
        if (listener != null) {
            listener.onSuccess(list);
        }
    }

    /** Replaces the list (the user's new order); a null list loads the server's. */
    public void setSubscribeList(List<SubscribeModel> tags, boolean forceRefresh, SubscribeListener listener) {
        executor.execute(new ApplyTagListTask(this, tags, forceRefresh, listener));
    }

    /**
     * Overwrites the stored list with tags exactly as given. Without forceRefresh, only the given
     * listener hears of it and the registered listeners are not told.
     */
    static void applyTagList(SubscribeManager manager, boolean fromServer, List<SubscribeModel> tags, boolean forceRefresh, SubscribeListener listener) {
        synchronized (manager) {
            manager.write(tags);
        }
        if (forceRefresh) {
            manager.notifySubscribeChanged();
        }
        if (listener != null) {
            ToastUtils.post(() -> listener.onSuccess(tags));
        }
    }

    void loadFromServer(SubscribeListener listener) {
        try {
            // Any failure in the fetch or the conversion leaves the stored list untouched.
            List<SubscribeModel> models = toSubscribeModels(new TagApiClient().fetchAllTags());
            applyTagList(this, true, models, true, listener);
        } catch (Exception e) {
            ToastUtils.post(new ReportExceptionTask(this, listener, e));
        }
    }

    /** Reads the device's list; the callback has it on this thread. */
    public void load(LoadCallback callback) {
        List<SubscribeModel> list;
        synchronized (this) {
            list = read();
        }
        callback.onSuccess(list);
    }

    /**
     * Sends the device's tags to the server and keeps the merged answer; until a sync has
     * succeeded once, the first load syncs.
     */
    public void sync() {
        // While a sync is out, calls return at once without queuing another.
        if (syncing) {
            return;
        }
        syncing = true;
        // The pre-increment hands the task the new token, which saveSubscribeModels and
        // onSyncFinished compare with the current one.
        executor.execute(new SyncTagsTask(this, ++syncToken));
    }

    public void init() {
        // The flag lives in the same preference file. It is false until a sync succeeds, so a
        // fresh install syncs instead of loading.
        if (PreferenceUtils.getBoolean2(PREF, "__subscribe_manager_syn_suc_v1__", false)) {
            load(new SubscribeLoadCallback(this));
        } else {
            sync();
        }
    }

    /** Takes the server's whole list, unless a newer sync has started since. */
    void handleTags(List<ServerTagJsonData> tags, long token) {
        // The list is stored through saveSubscribeModels, which drops it when the token is stale.
        saveSubscribeModels(toSubscribeModels(tags), token);
        notifySubscribeChanged();
    }

    void onSyncFinished(long token) {
        // A finish from an older sync leaves the flag set, because a newer sync is still running.
        if (token == syncToken) {
            syncing = false;
        }
    }

    synchronized String getLocalTagIds() {
        StringBuilder sb = new StringBuilder();
        for (SubscribeModel model : read()) {
            // Device-only tags, with an id of 0 or less, are skipped. Example: stored ids 5, 0, 9
            // give "5,9", and an empty list gives an empty string.
            if (model.id > 0) {
                sb.append(sb.length() > 0 ? "," : "").append(model.id);
            }
        }
        return sb.toString();
    }

    List<SubscribeModel> toSubscribeModels(List<ServerTagJsonData> tags) {
        List<SubscribeModel> models = new ArrayList<>();
        // The local list is read once, only to carry each tag's showNew over to the server's copy.
        List<SubscribeModel> local = read();
        for (ServerTagJsonData tag : tags) {
            SubscribeModel model = new SubscribeModel();
            model.id = tag.getTagId();
            model.name = tag.getTagName();
            // Server tags always land in the home group (1) and can be unsubscribed. If several
            // local entries share the id, the last one's showNew wins.
            model.allowUnSubscribe = true;
            model.addGroup(1);
            for (SubscribeModel old : local) {
                if (old.id == model.id) {
                    model.showNew = old.showNew;
                }
            }
            models.add(model);
        }
        return models;
    }

    synchronized boolean saveSubscribeModels(List<SubscribeModel> models, long token) {
        // Checked under the same lock as the write, so a list from a superseded sync is never
        // written; the return value tells whether it was.
        if (token != syncToken) {
            return false;
        }
        write(models);
        return true;
    }

    void notifyLoadSuccess() {
        notifySubscribeChanged();
    }

    void notifySubscribeChanged() {
        // Computed once, and the same list instance is handed to every listener.
        final List<SubscribeModel> list = getSubscribeList(1);
        for (final SubscribeListener listener : listeners) {
            ToastUtils.post(() -> listener.onSuccess(list));
        }
    }

    private static boolean same(SubscribeModel a, SubscribeModel b) {
        // Server tags match by id; device-only tags need the same localId and the same non-empty
        // name. Example: two entries with id 0, localId 4 and an empty name never match.
        return a.id > 0 ? a.id == b.id : a.localId == b.localId && StringUtils.isNotEmpty(a.name) && a.name.equals(b.name);
    }

    private static void remove(List<SubscribeModel> list, SubscribeModel model) {
        // Walks backwards, so removing an entry does not shift the ones still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (same(list.get(i), model)) {
                list.remove(i);
            }
        }
    }

    private List<SubscribeModel> read() {
        String json = PreferenceUtils.getString2(PREF, KEY_LIST, null);
        List<SubscribeModel> list = json == null ? null : JSON.parseArray(json, SubscribeModel.class);
        // A missing preference and JSON that parses to null both give an empty list that the
        // caller can change.
        return list == null ? new ArrayList<>() : list;
    }

    private void write(List<SubscribeModel> list) {
        // The whole list is serialized on each write; every write in the manager happens under its
        // lock.
        PreferenceUtils.putString(PREF, KEY_LIST, JSON.toJSONString(list));
    }
}
