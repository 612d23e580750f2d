/*
 * After a comment-delete request succeeds, this sends a local broadcast with the comment id and
 * topic id so that in-process receivers can react. A failure does nothing.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.saturn.core.utils.LoadingDialogTask;

class CommentDeletedCallback implements LoadingDialogTask.LoadingCallback {
    final CommentDeleteListener outer;

    CommentDeletedCallback(CommentDeleteListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadingSuccess() {
        Intent intent = new Intent();
        intent.setAction("cn.callalin.android.saturn.ACTION_COMMENT_DELETED");
        // The ids and the activity are all reached through outer.this$1.this$0, so that chain must
        // be set when the loading task reports success.
        intent.putExtra("__comment_id__", outer.this$1.this$0.commentId);
        intent.putExtra("__comment_topic_id__", outer.this$1.this$0.topicId);
        LocalBroadcastManager.getInstance(outer.this$1.this$0.activity).sendBroadcast(intent);
    }

    @Override
    public void onLoadingFailure() {
    }
}
