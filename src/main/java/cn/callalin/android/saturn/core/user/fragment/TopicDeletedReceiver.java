/*
 * Removes a deleted topic from the profile's topic list when a broadcast carries its id, then
 * refreshes the adapter.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

class TopicDeletedReceiver extends BroadcastReceiver {
    final UserProfileFragment owner;

    TopicDeletedReceiver(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((this.owner.topicAdapter == null) || (CollectionUtils.isEmpty(this.owner.topicAdapter.getData())))
            return;
        long topicId = intent.getLongExtra("__topic_id__", -1L);
        // A missing extra gives -1, so ids of 0 or less are ignored.
        if (topicId > 0L) {
            for (TopicItemViewModel viewModel : this.owner.topicAdapter.getData()) {
                if (((viewModel instanceof TopicListCommonViewModel)) && (((TopicListCommonViewModel) viewModel).topicData.getTopicId() == topicId)) {
                    this.owner.topicAdapter.getData().remove(viewModel);
                    // Breaking right after the removal keeps the for-each iterator from failing on
                    // the changed list; only the first match is removed.
                    break;
                }
            }
            this.owner.topicAdapter.notifyDataSetChanged();
        }
    }
}
