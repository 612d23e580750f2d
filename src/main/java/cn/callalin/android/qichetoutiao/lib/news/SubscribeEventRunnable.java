/*
 * Clears subscription events after a subscription is removed. It drops the event for the entity's
 * subscribeId and, once the fragment has no subscriptions left, also drops the general
 * "event_subscribe" event.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.SubscribeListEntity;

class SubscribeEventRunnable implements Runnable {
    final SubscribeListEntity entity;
    final SubscribeFragment subscribeFragment;

    SubscribeEventRunnable(SubscribeFragment subscribeFragment, SubscribeListEntity subscribeListEntity) {
        this.subscribeFragment = subscribeFragment;
        this.entity = subscribeListEntity;
    }

    public void run() {
        ArticleManager.getInstance().removeSubscribeEvent(this.entity.subscribeId);
        // A count of zero or below counts as empty, so the general event goes with the last
        // subscription.
        if (this.subscribeFragment.getSubscribeCount() <= 0) {
            ArticleManager.getInstance().removeEvent("event_subscribe");
        }
    }
}
