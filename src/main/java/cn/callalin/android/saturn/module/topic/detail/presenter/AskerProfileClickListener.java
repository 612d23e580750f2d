/*
 * Click handler for the asker's profile. Each click first records a statistics event with the
 * current topic id and the current user id. It then opens the profile of the user held in the
 * presenter's common view model, with both values read at click time.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class AskerProfileClickListener implements View.OnClickListener {
    final TopicDetailBasePresenter presenter;

    AskerProfileClickListener(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // The topic id is joined onto an empty string so that the tracker gets it as text.
        EventStatistics.track("问答详情页-提问者-点击", "" + presenter.commonViewModel.topicData.getTopicId(), ActivityHelper.getUserId());

        TagDetailNavigator.openUserProfile(presenter.commonViewModel.userNameModel.getUser().getUserId());
    }
}
