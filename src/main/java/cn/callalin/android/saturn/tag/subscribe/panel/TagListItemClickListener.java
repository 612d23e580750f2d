/*
 * Handles taps in the recommended tag list. One entry, recognised by its localId, launches
 * AllTagsFragment in a container activity. Any other entry is logged, put in group 1 with showNew
 * cleared, moved to the end of the presenter's subscribe list, saved with that list and used to
 * refresh the tag list. It is then subscribed through the SubscribeManager singleton.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.app.tag.subscribe.adapter.TagAdapter;
import cn.callalin.android.saturn.app.tag.subscribe.fragment.AllTagsFragment;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

class TagListItemClickListener implements TagAdapter.OnTagClickListener {
    final /* synthetic */ SubscribePanelPresenter presenter;

    TagListItemClickListener(SubscribePanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // cn.callalin.android.saturn.app.tag.subscribe.adapter.TagAdapter.OnTagClickListener
    public void onItemClick(View view, int i) {
        SubscribeModel subscribeModel = (SubscribeModel) this.presenter.tagAdapter.getTagList().get(i);
        // This entry opens the list of all tags instead of subscribing
        if (subscribeModel.localId == -20000) {
            Activity currentActivity = CallalinConfig.getCurrentActivity();
            // With no current activity there is nothing to launch from, so the tap is dropped.
            if (currentActivity == null) {
                return;
            }
            FragmentContainerActivity.launch(currentActivity, AllTagsFragment.class, "全部标签");
            return;
        }
        EventLogger.onEvent("频道管理－添加频道－推荐频道");
        subscribeModel.addGroup(1);
        subscribeModel.showNew = false;
        // Removing first means a model already in the list, as judged by equals, ends up once at
        // the end rather than twice.
        this.presenter.subscribeList.remove(subscribeModel);
        this.presenter.subscribeList.add(subscribeModel);
        this.presenter.saveSubscribeList(this.presenter.subscribeList);
        this.presenter.refreshTagList(this.presenter.subscribeList);
        // This call runs only after the local list is saved and the tag list refreshed, and it
        // passes no listener, so its outcome is not reported back here.
        SubscribeManager.getInstance().subscribe(subscribeModel, null);
    }
}
