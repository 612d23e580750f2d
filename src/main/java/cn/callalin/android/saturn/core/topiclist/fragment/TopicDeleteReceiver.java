/*
 * Removes a deleted topic from the fragment's list when it receives a broadcast carrying the
 * topic's id.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

import java.util.List;

class TopicDeleteReceiver extends BroadcastReceiver {

    final BaseTopicListFragment fragment;

    TopicDeleteReceiver(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early when there is no adapter or the list is empty.
        if (fragment.adapter == null || CollectionUtils.isEmpty(fragment.adapter.getData())) {
            return;
        }

        // A missing extra gives -1, which the check below rejects, as it does 0.
        long topicId = intent.getLongExtra("__topic_id__", -1);

        if (topicId > 0) {
            List<TopicItemViewModel> models = fragment.adapter.getData();
            for (TopicItemViewModel model : models) {
                if (model instanceof TopicListCommonViewModel
                        && ((TopicListCommonViewModel) model).topicData.getTopicId() == topicId) {
                    // 移除已删除的帖子
                    models.remove(model);
                    // The loop stops right after the first match. Continuing a for-each after
                    // remove would make the iterator throw ConcurrentModificationException.
                    break;
                }
            }
            // 更新视图
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
