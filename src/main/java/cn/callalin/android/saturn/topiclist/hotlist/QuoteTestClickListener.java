/*
 * Opens the action link of the quoted test shown in a topic list item. It then logs the click with
 * the tag id, test data id, topic type and topic id, all read from the presenter's current view
 * model.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.core.activity.ActionLinkHelper;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class QuoteTestClickListener implements View.OnClickListener {
    final TopicListCommonPresenter presenter;

    QuoteTestClickListener(TopicListCommonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The view model is read at click time, so it reflects whatever the presenter last bound;
        // with an empty link nothing happens, not even the event.
        if (StringUtils.isNotEmpty(this.presenter.viewModel.quoteTestJsonData.getActionLink())) {
            ActionLinkHelper.open(this.presenter.viewModel.quoteTestJsonData.getActionLink());
            EventStatistics.onEvent("话题列表-点击引用试题", String.valueOf(this.presenter.viewModel.tagId), this.presenter.viewModel.quoteTestJsonData.getDataId(), String.valueOf(this.presenter.viewModel.topicData.getTopicType()), String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
        }
    }
}
