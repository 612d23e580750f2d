/*
 * Background request that flips a subscription. It sends the negation of the current flag for the
 * id with type 4, then on success posts SubscribeBroadcastSender to the main thread.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.qichetoutiao.lib.api.SubscribeApi;

class SubscribeRequest implements Runnable {
    final SubscribeClickListener clickListener;
    final Boolean subscribed;
    final Long subscribeId;

    SubscribeRequest(SubscribeClickListener subscribeClickListener, Boolean subscribed, Long subscribeId) {
        this.clickListener = subscribeClickListener;
        this.subscribed = subscribed;
        this.subscribeId = subscribeId;
    }

    public void run() {
        try {
            // A failure skips the post, so no broadcast goes out and no view is reloaded.
            new SubscribeApi().updateSubscribe(!this.subscribed.booleanValue(), String.valueOf(this.subscribeId), 4);
            MainThreadUtils.post(new SubscribeBroadcastSender(this));
        } catch (Throwable e) {
        }
    }
}
