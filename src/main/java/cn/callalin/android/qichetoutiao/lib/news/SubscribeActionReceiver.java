/*
 * Keeps a SubscribeFragment in step with subscription broadcasts. A removal is applied at once
 * unless pendingRemove.deferred is set, in which case it is stored in pendingRemove; a matching
 * add clears that stored removal. Login, add and sync actions reload data and subscribe state;
 * sync only when the fragment is ready.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.StringUtils;

class SubscribeActionReceiver extends BroadcastReceiver {
    final SubscribeFragment subscribeFragment;

    SubscribeActionReceiver(SubscribeFragment subscribeFragment) {
        this.subscribeFragment = subscribeFragment;
    }

    public void onReceive(Context context, Intent intent) {
        if ("cn.callalin.android.qichetoutiao.remove_subscribe".equals(intent.getAction())) {
            String objectId = intent.getStringExtra("objectId");
            int type = intent.getIntExtra("type", -1);
            // Extras with a type of 0 or less, a missing type (-1) or an empty objectId are
            // ignored.
            if (type > 0 && StringUtils.isNotEmpty(objectId)) {
                if (this.subscribeFragment.pendingRemove.deferred) {
                    // Remember the removal so it can be applied later
                    this.subscribeFragment.pendingRemove.type = type;
                    this.subscribeFragment.pendingRemove.objectId = objectId;
                    return;
                }
                this.subscribeFragment.removeSubscribe(objectId, type);
            }
        } else if ("cn.callalin.android.account.ACTION_LOGINED".equals(intent.getAction())) {
            // After login, data is loaded before the subscribe state is refreshed; the add and
            // sync branches use the opposite order.
            this.subscribeFragment.loadData();
            this.subscribeFragment.refreshSubscribeState();
        } else if ("cn.callalin.android.qichetoutiao.add_subscribe".equals(intent.getAction())) {
            String objectId2 = intent.getStringExtra("objectId");
            int type2 = intent.getIntExtra("type", -1);
            if (type2 > 0 && StringUtils.isNotEmpty(objectId2)) {
                // Only an add for the same type and objectId cancels the stored removal; any other
                // add leaves it in place.
                if (this.subscribeFragment.pendingRemove.deferred && this.subscribeFragment.pendingRemove.type == type2 && objectId2.equals(this.subscribeFragment.pendingRemove.objectId)) {
                    this.subscribeFragment.pendingRemove.type = -1;
                    this.subscribeFragment.pendingRemove.objectId = null;
                }
            }
            // Runs even when the extras were invalid.
            this.subscribeFragment.refreshSubscribeState();
            this.subscribeFragment.loadData();
        } else if ("cn.callalin.android.qichetoutiao.sync_subscribe".equals(intent.getAction()) && this.subscribeFragment.isReady()) {
            this.subscribeFragment.refreshSubscribeState();
            this.subscribeFragment.loadData();
        }
    }
}
