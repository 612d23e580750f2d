/*
 * Handles the change button of the learn-knowledge card. It asks LearnKnowledgeLayoutPresenter to
 * load new data into the layout model this card was bound with, then sends a statistics event for
 * the click.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeLayoutModel;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class LearnKnowledgeChangeClickListener implements View.OnClickListener {
    final LearnKnowledgeLayoutPresenter presenter;
    final HotListLearnKnowledgeLayoutModel model;

    LearnKnowledgeChangeClickListener(LearnKnowledgeLayoutPresenter presenter, HotListLearnKnowledgeLayoutModel hotListLearnKnowledgeLayoutModel) {
        this.presenter = presenter;
        this.model = hotListLearnKnowledgeLayoutModel;
    }

    @Override
    public void onClick(View v) {
        this.presenter.loadTopicData(this.model);
        EventStatistics.onEvent("热门tab-学车小知识-点击换一换");
    }
}
