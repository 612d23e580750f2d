package share.sdk.core.platform.internal.callback;

import android.util.LongSparseArray;

import cn.callalin.android.share.callalin_share_sdk.contract.ShareCallback;

/**
 * Pending share callbacks by listener id. The id travels to the platform and back (WeChat's
 * transaction), so the answer finds its callback again.
 */
public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final LongSparseArray<ShareCallback> callbacks = new LongSparseArray<>();
    private long nextId = System.currentTimeMillis();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized long register(ShareCallback callback) {
        long id = ++nextId;
        callbacks.put(id, callback);
        return id;
    }

    public synchronized ShareCallback getCallback(long id) {
        return callbacks.get(id);
    }

    public synchronized void remove(long id) {
        callbacks.remove(id);
    }
}
