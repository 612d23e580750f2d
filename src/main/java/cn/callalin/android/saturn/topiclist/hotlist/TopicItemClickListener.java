/*
 * Handles a tap on a topic list item. It logs a click event, and a second event when
 * ApiErrorHelper reports the topic type as a new-user topic. Then it executes a TopicClickRequest
 * built from the model's topic type, topic id, tag id and zone id.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.common.topic.request.TopicClickRequest;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class TopicItemClickListener implements View.OnClickListener {
    final TopicListCommonPresenter presenter;
    final TopicListCommonViewModel model;

    TopicItemClickListener(TopicListCommonPresenter presenter, TopicListCommonViewModel topicListCommonViewModel) {
        this.presenter = presenter;
        this.model = topicListCommonViewModel;
    }

    @Override
    public void onClick(View v) {
        // Only this first event is guarded; an exception from the new-user event below is not
        // caught and would skip the request.
        try {
            EventStatistics.onEvent("话题列表-点击话题", String.valueOf(this.presenter.viewModel.tagId), null, String.valueOf(this.presenter.viewModel.topicData.getTopicType()), String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check and the request read the model captured at construction, while the events read
        // the presenter's current view model, which can differ if the presenter has been rebound
        // since.
        if (ApiErrorHelper.isNewUserTopic(this.model.topicData.getTopicType())) {
            EventStatistics.onEvent("新人报到话题列表-点击话题", null, null, null, String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
        }
        new TopicClickRequest(this.model.topicData.getTopicType(), this.model.topicData.getTopicId(), this.model.tagId, this.model.zoneId).execute();
    }
}
