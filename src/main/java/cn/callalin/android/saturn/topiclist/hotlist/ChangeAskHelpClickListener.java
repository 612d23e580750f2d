/*
 * Handles the change button on the ask-help card: it asks the presenter to load another topic into
 * the same model, then logs the click.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class ChangeAskHelpClickListener implements View.OnClickListener {
    final AskHelpPresenter presenter;
    final HotListAskHelpModel model;

    ChangeAskHelpClickListener(AskHelpPresenter askHelpPresenter, HotListAskHelpModel hotListAskHelpModel) {
        this.presenter = askHelpPresenter;
        this.model = hotListAskHelpModel;
    }

    @Override
    public void onClick(View v) {
        // Per loadTopicData, the fetch runs on a worker thread, so the event is logged before the
        // new topic arrives.
        this.presenter.loadTopicData(this.model);
        EventStatistics.onEvent("热门tab-考友求助-点击换一换");
    }
}
