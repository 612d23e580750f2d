/*
 * Handles taps on a subscribed item, with the behaviour chosen by the adapter's edit mode. In edit
 * mode, the item at the tapped index is removed through the presenter only if its allowUnSubscribe
 * flag is set. Outside edit mode, the tapped model is unsubscribed, has showNew cleared and is
 * saved again, and the panel is refreshed as not editing.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import android.view.View;

import cn.callalin.android.saturn.app.tag.subscribe.adapter.SubscribeAdapter;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;

class SubscribeItemClickListener implements SubscribeAdapter.OnSubscribeClickListener {
    final /* synthetic */ SubscribePanelPresenter presenter;

    SubscribeItemClickListener(SubscribePanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // cn.callalin.android.saturn.app.tag.subscribe.adapter.SubscribeAdapter.OnSubscribeClickListener
    public void onItemClick(View view, int i) {
        if (this.presenter.subscribeAdapter.isInEditMode()) {
            // Items whose allowUnSubscribe is false are ignored in edit mode: the tap neither
            // removes them nor leaves edit mode.
            if (((SubscribeModel) this.presenter.subscribeAdapter.getSubscribeItems().get(i)).allowUnSubscribe) {
                this.presenter.removeSubscribeAt(i);
                return;
            }
            return;
        }
        SubscribeModel subscribeModel = (SubscribeModel) this.presenter.subscribeAdapter.getSubscribeItems().get(i);
        SubscribeManager.getInstance().unsubscribe(subscribeModel, (TagSubTab) null);
        subscribeModel.showNew = false;
        SubscribeManager.getInstance().saveSubscribe(subscribeModel, null);
        this.presenter.refreshEditState(false);
    }
}
