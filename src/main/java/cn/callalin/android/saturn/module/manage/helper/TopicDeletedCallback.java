/*
 * After a topic-delete request succeeds, this sends a local broadcast with the topic id and
 * dispatches a TopicDeletedNotice. Unlike TopicDeleteCallback it posts no SaturnEventBus event. A
 * failure does nothing.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.saturn.core.newly.common.listener.TopicNotices;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;

/**
 * Stores the topic id and activity that are reported once the delete request succeeds.
 */
final class TopicDeletedCallback implements LoadingDialogTask.LoadingCallback {
    final long topicId;
    final Activity activity;

    /**
     * The id and activity are captured here, so the topic that gets reported does not depend on
     * any other object's state at callback time.
     */
    TopicDeletedCallback(long topicId, Activity activity) {
        this.topicId = topicId;
        this.activity = activity;
    }

    @Override
    public void onLoadingSuccess() {
        Intent intent = new Intent();
        intent.setAction("cn.callalin.android.saturn_ACTION_TOPIC_DELETED");
        intent.putExtra("__topic_id__", topicId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // 通知其他页面，已经删除
        TopicDataManager.getInstance().dispatch(new TopicNotices.TopicDeletedNotice(topicId));
    }

    @Override
    public void onLoadingFailure() {
    }
}
