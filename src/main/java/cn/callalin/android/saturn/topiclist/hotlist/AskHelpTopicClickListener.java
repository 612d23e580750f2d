/*
 * Opens the detail screen for the ask-help card's topic when the card itself is tapped, after
 * logging a generic topic-click event.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class AskHelpTopicClickListener implements View.OnClickListener {
    final AskHelpPresenter presenter;
    final HotListAskHelpModel model;

    AskHelpTopicClickListener(AskHelpPresenter askHelpPresenter, HotListAskHelpModel hotListAskHelpModel) {
        this.presenter = askHelpPresenter;
        this.model = hotListAskHelpModel;
    }

    @Override
    public void onClick(View v) {
        // This statistics call is not inside a try block, so an exception thrown here propagates
        // and skips the navigation below.
        EventStatistics.onEvent("话题列表-点击话题");
        // 0L is passed as the second TopicDetailParams argument.
        TagDetailNavigator.openTopicDetail(new TopicDetailParams(this.model.getTopicData().getTopicId(), 0L));
    }
}
