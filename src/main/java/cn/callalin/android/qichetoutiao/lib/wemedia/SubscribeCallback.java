/*
 * Forwards a subscribe request from SubscribeEventManager to this page's subscribe helper only
 * when the id matches the page's account and the helper exists; other ids are ignored.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

class SubscribeCallback implements SubscribeEventManager.Listener {
    final WeMediaPageActivity activity;

    SubscribeCallback(WeMediaPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribeRequested(long weMediaId) {
        if (weMediaId == activity.weMediaId) {
            if (activity.subscribeHelper != null) {
                activity.subscribeHelper.subscribe();
            }
        }
    }
}
