/*
 * Reports the outcome of a comment deletion. On success it sends a local broadcast carrying the
 * comment id, read through the task's presenter model, and shows a success toast; on failure it
 * only shows a failure toast.
 */
package cn.callalin.android.saturn.core.user.listener;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;

final class CommentDeleteRunnable implements Runnable {
    final CommentDeleteTask task;
    final boolean success;

    CommentDeleteRunnable(CommentDeleteTask task, boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public final void run() {
        if (success) {
            Intent intent = new Intent("cn.callalin.android.saturn.ACTION_VIDEO_COMMENT_DELETE_SUCCESS");
            intent.putExtra("commentId", task.presenter.model.getCommentId());
            CallalinConfig.getLocalBroadcastManager().sendBroadcast(intent);
            ToastUtils.showToast("评论删除成功");
        } else {
            ToastUtils.showToast("评论删除失败");
        }
    }
}
