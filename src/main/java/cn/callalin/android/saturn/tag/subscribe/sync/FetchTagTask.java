/*
 * Fetches one tag's detail from the server by id, builds a new SubscribeModel for it and
 * subscribes it through the manager with the stored listener. Any exception from the fetch, the
 * model building or the subscribe is posted through ToastUtils.post as a NotifyFailureTask. That
 * task forwards the exception to the listener if there is one.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

class FetchTagTask implements Runnable {
    final SubscribeListener listener;
    final boolean showNew;
    final SubscribeManager subscribeManager;
    final long tagId;

    FetchTagTask(SubscribeManager subscribeManager, long tagId, boolean showNew, SubscribeListener subscribeListener) {
        this.subscribeManager = subscribeManager;
        this.tagId = tagId;
        this.showNew = showNew;
        this.listener = subscribeListener;
    }

    @Override
    public void run() {
        try {
            TagDetailJsonData fetchTagDetail = new TagApiClient().fetchTagDetail(this.tagId);
            SubscribeModel subscribeModel = new SubscribeModel();
            subscribeModel.id = this.tagId;
            // Only the id and name come from the request; localId, allowUnSubscribe and group 1
            // are fixed here, and showNew follows the constructor flag.
            subscribeModel.localId = 0L;
            subscribeModel.allowUnSubscribe = true;
            subscribeModel.addGroup(1);
            subscribeModel.showNew = this.showNew;
            subscribeModel.name = fetchTagDetail.getLabelName();
            this.subscribeManager.subscribe(subscribeModel, this.listener);
        } catch (Exception e) {
            ToastUtils.post(new NotifyFailureTask(this, e));
        }
    }
}
