/*
 * After a topic-delete request succeeds, this announces the deletion three ways with the same
 * topic id: a local broadcast, a TopicDeleteEvent on SaturnEventBus, and a TopicDeletedNotice
 * through TopicDataManager. A failure does nothing.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.saturn.core.event.SaturnEventBus;
import cn.callalin.android.saturn.core.event.TopicDeleteEvent;
import cn.callalin.android.saturn.core.newly.common.listener.TopicNotices;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;

class TopicDeleteCallback implements LoadingDialogTask.LoadingCallback {
    final DeleteReasonItemListener itemListener;

    TopicDeleteCallback(DeleteReasonItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onLoadingSuccess() {
        Intent intent = new Intent();
        // Receivers must register for exactly this action string, which is the same one
        // TopicDeletedCallback sends.
        intent.setAction("cn.callalin.android.saturn_ACTION_TOPIC_DELETED");
        // The id is read through the delete-reason listeners down to the topic holder, so
        // topicData must still be set when the request returns.
        intent.putExtra("__topic_id__", itemListener.showListener.topicHolder.topicData.getTopicId());
        LocalBroadcastManager.getInstance(itemListener.showListener.activity).sendBroadcast(intent);

        SaturnEventBus.post(new TopicDeleteEvent(itemListener.showListener.topicHolder.topicData.getTopicId()));

        // 通知其他页面，已经删除
        TopicDataManager.getInstance().dispatch(new TopicNotices.TopicDeletedNotice(itemListener.showListener.topicHolder.topicData.getTopicId()));
    }

    @Override
    public void onLoadingFailure() {
    }
}
