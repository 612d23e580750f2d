/*
 * Lists the articles from the user's subscriptions by adding subscribed=true to each page request.
 * It registers its own receiver for the subscription and sign-in actions, and unregisters it in
 * onDestroy. refreshSubscribeState counts subscriptions on a background thread and shows the tip
 * at zero. removeSubscribe updates the server, notifies SubscribeEventRunnable, then reloads the
 * list and the count. While the tab is hidden, a pending removal waits in pendingRemove until
 * setUserVisibleHint(true).
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.IntentFilter;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.SubscribeApi;
import cn.callalin.android.qichetoutiao.lib.entity.SubscribeListEntity;

/**
 * The articles of the authors the user subscribed to. A tip shows while there are none. A
 * subscription removed while the page is away is applied when it is shown again.
 */
public class SubscribeFragment extends NewsFragment {
    static final String[] SUBSCRIBE_ACTIONS = {"cn.callalin.android.qichetoutiao.remove_subscribe", "cn.callalin.android.account.ACTION_LOGINED",
            "cn.callalin.android.qichetoutiao.add_subscribe", "cn.callalin.android.qichetoutiao.sync_subscribe"};

    /**
     * A removal waiting for the tab to show again: a null objectId means none is pending, and type
     * -1 means no type was recorded.
     */
    static class PendingRemove {
        boolean deferred;
        int type = -1;
        String objectId;
    }

    final PendingRemove pendingRemove = new PendingRemove();
    View tipView;
    /**
     * Filled by refreshSubscribeState and lowered by one on each successful removal.
     */
    private int subscribeCount;
    private final SubscribeActionReceiver subscribeReceiver = new SubscribeActionReceiver(this);

    @Override
    protected Object[] extraParams() {
        return new Object[]{"subscribed", true};
    }

    @Override
    protected Object loadInBackground(int pageNo) {
        return null;
    }

    @Override
    protected void initExtraView(View view) {
        super.initExtraView(view);
        tipView = view.findViewById(R.id.toutiao__subscribe_tip);
        tipView.setOnClickListener(new HideOnClickListener(this));
        IntentFilter filter = new IntentFilter();
        for (String action : SUBSCRIBE_ACTIONS) {
            filter.addAction(action);
        }
        CallalinConfig.getLocalBroadcastManager().registerReceiver(subscribeReceiver, filter);
        // Counts subscriptions once as soon as the views exist.
        refreshSubscribeState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(subscribeReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hint change updates deferred, and a visible tab applies the pending removal once
        // and then clears it.
        pendingRemove.deferred = !isVisibleToUser;
        if (isVisibleToUser && pendingRemove.objectId != null) {
            removeSubscribe(pendingRemove.objectId, pendingRemove.type);
            pendingRemove.objectId = null;
            pendingRemove.type = -1;
        }
    }

    boolean isReady() {
        // False before the adapter exists and while a load runs.
        return adapter != null && !loading;
    }

    int getSubscribeCount() {
        return subscribeCount;
    }

    void loadData() {
        loadData(true);
    }

    /** Counts the user's subscriptions; the tip shows when there are none. */
    void refreshSubscribeState() {
        // The network call runs through CallalinConfig.execute; the count and the tip change are
        // applied in the posted lambda.
        CallalinConfig.execute(() -> {
            try {
                int count = new SubscribeApi().getSubscribeList().size();
                ToastUtils.post(() -> {
                    subscribeCount = count;
                    if (tipView != null && !isDestroyed()) {
                        // Shown only at zero subscriptions: a count of 3 hides it. A failed
                        // request is only logged and leaves the tip as it was.
                        tipView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            } catch (Exception e) {
                LogUtils.e("SubscribeFragment", e);
            }
        });
    }

    void removeSubscribe(String objectId, int type) {
        CallalinConfig.execute(() -> {
            try {
                new SubscribeApi().updateSubscribe(false, objectId, type);
                SubscribeListEntity entity = new SubscribeListEntity();
                // A non-numeric objectId throws here after the server update has already been
                // made, so the error is only logged and no event or reload follows.
                entity.subscribeId = Long.parseLong(objectId);
                // Never drops below zero: a count of 0 stays 0.
                subscribeCount = Math.max(0, subscribeCount - 1);
                // run() is called directly on this background thread, not posted.
                new SubscribeEventRunnable(this, entity).run();
                ToastUtils.post(() -> {
                    // The reload and recount are skipped once the fragment is destroyed.
                    if (!isDestroyed()) {
                        loadData();
                        refreshSubscribeState();
                    }
                });
            } catch (Exception e) {
                LogUtils.e("SubscribeFragment", e);
            }
        });
    }
}
