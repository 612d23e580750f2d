/*
 * Follows a user through one blocking POST and reports the outcome twice: as a local broadcast
 * carrying an ActionInfo, and to each registered OnAttentionListener. Both reports are deferred
 * through ToastUtils.post, while the request itself runs on the calling thread. A single shared
 * instance holds the listeners.
 */
package cn.callalin.android.saturn.core.manager;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Follows users for the signed-in user; each outcome is broadcast (ACTION_ACTION_CHANGE) and told to
 * the listeners.
 */
public class FollowingManager {
    /**
     * TalentFragment's receiver filters on this action, and the extra __attention_info__ carries
     * the ActionInfo.
     */
    public static final String ACTION_ATTENTION_CHANGE = "cn.callalin.android.saturn.ACTION_ACTION_CHANGE";
    private static final FollowingManager INSTANCE = new FollowingManager();
    /**
     * Copy-on-write, so listeners may add or remove themselves during a notification.
     */
    private final List<OnAttentionListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * attentionId: 1 followed, 2 no longer followed.
     */
    public interface OnAttentionListener {
        void onResult(int attentionId, String userId, boolean succ);
    }

    /**
     * The outcome of following a user: 1 done, -1 failed.
     */
    public static class ActionInfo implements Serializable {
        private final String userId;
        private final int operationStatus;

        public ActionInfo(String userId, int operationStatus) {
            this.userId = userId;
            this.operationStatus = operationStatus;
        }

        public String getUserId() {
            return userId;
        }

        public int getOperationStatus() {
            return operationStatus;
        }
    }

    public static FollowingManager getInstance() {
        return INSTANCE;
    }

    public void addOnAttentionListener(OnAttentionListener listener) {
        listeners.add(listener);
    }

    public void removeAttentionListener(OnAttentionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Follows the user; off the main thread.
     */
    public ActionInfo attention(final String userId) {
        int status;
        try {
            // A network call, which is why attention must run off the main thread; any exception,
            // not only a server error, is reported and gives status -1.
            new Api().follow(userId);
            status = 1;
        } catch (Exception e) {
            ErrorReporter.e(e);
            status = -1;
        }
        final ActionInfo info = new ActionInfo(userId, status);
        ToastUtils.post(() -> {
            CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(ACTION_ATTENTION_CHANGE).putExtra("__attention_info__", info));
            for (OnAttentionListener listener : listeners) {
                // attention always passes 1 as the attention id, and succ is true only for status
                // 1.
                listener.onResult(1, userId, info.getOperationStatus() == 1);
            }
        });
        return info;
    }

    static class Api extends BaseApi {
        void follow(String userId) throws Exception {
            post("/api/open/user/follow.htm", "followUserId", userId);
        }
    }
}
