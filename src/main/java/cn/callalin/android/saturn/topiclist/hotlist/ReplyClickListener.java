/*
 * Handles the reply button of a topic list item. It logs the click, then either opens the topic
 * detail or goes straight to the reply screen, depending on the topic's comment count.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class ReplyClickListener implements View.OnClickListener {
    final TopicListCommonPresenter presenter;

    ReplyClickListener(TopicListCommonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        try {
            EventStatistics.onEvent("话题列表-点击回复", String.valueOf(this.presenter.viewModel.tagId), null, String.valueOf(this.presenter.viewModel.topicData.getTopicType()), String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A comment count of 3 opens the detail page with the third argument true, while 0 or a
        // negative count opens the reply screen directly with an empty source label.
        if (this.presenter.viewModel.topicData.getCommentCount() > 0) {
            TagDetailNavigator.openTopicDetail(new TopicDetailParams(this.presenter.viewModel.topicData.getTopicId(), this.presenter.viewModel.tagId, true));
        } else {
            TagDetailNavigator.openReply("", this.presenter.viewModel.topicData);
        }
    }
}
