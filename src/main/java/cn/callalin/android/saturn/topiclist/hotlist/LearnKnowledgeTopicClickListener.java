/*
 * Opens the detail screen for one item of the learn-knowledge card. Before that it sends two
 * statistics events: the generic topic-click event and one carrying the item's topic id as a
 * string.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeItemModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class LearnKnowledgeTopicClickListener implements View.OnClickListener {
    final LearnKnowledgeItemPresenter presenter;
    final HotListLearnKnowledgeItemModel model;

    LearnKnowledgeTopicClickListener(LearnKnowledgeItemPresenter presenter, HotListLearnKnowledgeItemModel hotListLearnKnowledgeItemModel) {
        this.presenter = presenter;
        this.model = hotListLearnKnowledgeItemModel;
    }

    @Override
    public void onClick(View v) {
        // Both events share one try block, so if the first throws, the second is skipped, but the
        // navigation below still runs.
        try {
            EventStatistics.onEvent("话题列表-点击话题");
            EventStatistics.onEvent("热门tab-学车小知识-点击话题", "学车小知识", null, null, String.valueOf(this.model.getTopicId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0L fills the second TopicDetailParams argument, the same value the ask-help card passes.
        TagDetailNavigator.openTopicDetail(new TopicDetailParams(this.model.getTopicId(), 0L));
    }
}
