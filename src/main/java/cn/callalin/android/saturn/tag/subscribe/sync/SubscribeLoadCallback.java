/*
 * Load callback that reports success to the manager through notifyLoadSuccess and ignores the
 * loaded list. Exceptions are ignored entirely, so a failed load triggers no notification.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

import java.util.List;

class SubscribeLoadCallback implements LoadCallback {
    final SubscribeManager subscribeManager;

    SubscribeLoadCallback(SubscribeManager subscribeManager) {
        this.subscribeManager = subscribeManager;
    }

    @Override
    public void onSuccess(List<SubscribeModel> list) {
        this.subscribeManager.notifyLoadSuccess();
    }

    @Override
    public void onException(Exception exc) {
    }
}
