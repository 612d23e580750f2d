/*
 * Background job run by LoadingDialogTask that deletes a comment through CommentApi.removeComment.
 * It then announces the deletion with a local ACTION_COMMENT_DELETED broadcast carrying the
 * comment id, the topic id and, when the response parses, the returned comment data. The broadcast
 * has the same shape as the one from CommentDeleteTask, so receivers cannot tell which request
 * produced it.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.saturn.module.api.CommentApi;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;

import com.alibaba.fastjson.JSON;

/**
 * 删除回复
 */
final class CommentDeleteLegacyTask implements LoadingDialogTask.LoadingJob {
    final long commentId;
    final long topicId;
    final Activity activity;

    CommentDeleteLegacyTask(long commentId, long topicId, Activity activity) {
        this.commentId = commentId;
        this.topicId = topicId;
        this.activity = activity;
    }

    @Override
    public void doLoading() throws Exception {
        // An exception from the request leaves doLoading before the broadcast, so a failed delete
        // sends no event.
        ApiResponse apiResponse = new CommentApi().removeComment(commentId);
        CommentListJsonData data = null;
        // A parse failure is swallowed on purpose, so the deletion is still broadcast, only
        // without the data extra.
        try {
            data = JSON.toJavaObject(apiResponse.getData(), CommentListJsonData.class);
        } catch (Exception e) {
            // ignore
        }
        Intent intent = new Intent();
        intent.setAction("cn.callalin.android.saturn.ACTION_COMMENT_DELETED");
        intent.putExtra("__comment_id__", commentId);
        intent.putExtra("__comment_topic_id__", topicId);
        if (data != null) {
            intent.putExtra("__comment_list_json_data__", data);
        }
        // The activity serves only as the context for the local broadcast manager.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
