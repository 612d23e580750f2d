/*
 * Runnable that applies a given tag list through SubscribeManager.applyTagList, passing false
 * along with its forceRefresh flag and listener. When the list is null, it instead loads tags from
 * the server with the same listener.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import java.util.List;

class ApplyTagListTask implements Runnable {
    final boolean forceRefresh;
    final SubscribeListener listener;
    final SubscribeManager subscribeManager;
    final List tags;

    ApplyTagListTask(SubscribeManager subscribeManager, List list, boolean forceRefresh, SubscribeListener subscribeListener) {
        this.subscribeManager = subscribeManager;
        this.tags = list;
        this.forceRefresh = forceRefresh;
        this.listener = subscribeListener;
    }

    @Override
    public void run() {
        if (this.tags != null) {
            SubscribeManager.applyTagList(this.subscribeManager, false, this.tags, this.forceRefresh, this.listener);
        } else {
            this.subscribeManager.loadFromServer(this.listener);
        }
    }
}
