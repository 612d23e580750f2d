/*
 * Opens the VIP page from a topic list item, then logs the click with the tag id, topic type and
 * topic id of the presenter's current view model.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.view.View;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class VipLinkClickListener implements View.OnClickListener {
    final TopicListCommonPresenter presenter;

    VipLinkClickListener(TopicListCommonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Navigation comes first, so an exception while building the event cannot stop the page
        // from opening.
        TagDetailNavigator.openVip();
        EventStatistics.onEvent("话题列表-点击vip会员链接", String.valueOf(this.presenter.viewModel.tagId), null, String.valueOf(this.presenter.viewModel.topicData.getTopicType()), String.valueOf(this.presenter.viewModel.topicData.getTopicId()));
    }
}
