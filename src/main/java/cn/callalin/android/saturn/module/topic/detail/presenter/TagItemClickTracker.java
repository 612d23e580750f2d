/*
 * Records a statistics event each time a tag item is clicked. It passes the current topic id and
 * the clicked tag's id, both turned into strings by joining them onto an empty string. It only
 * tracks and does not navigate.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.saturn.core.newly.channel.mvp.model.ChannelTagModel;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class TagItemClickTracker implements TagItemPicker.TagItemClickListener {
    final TopicDetailBasePresenter presenter;

    TagItemClickTracker(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagClicked(ChannelTagModel tagModel) {
        EventStatistics.track("问答详情页-标签-点击", "" + presenter.commonViewModel.topicData.getTopicId(), "" + tagModel.getTagId());
    }
}
