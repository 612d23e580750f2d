/*
 * Calls the comment API to delete the presenter's comment and turns the outcome into a flag. It
 * then posts a CommentDeleteRunnable carrying that flag, so the result is shown apart from the
 * call.
 */
package cn.callalin.android.saturn.core.user.listener;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.module.api.CommentApi;

/**
 * Deletes the presenter's reply, then tells how it went.
 */
class CommentDeleteTask implements Runnable {
    final VideoCommentPresenter presenter;

    CommentDeleteTask(VideoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Set in both branches, so the posted runnable always receives a definite outcome.
        boolean success;
        try {
            new CommentApi().deleteComment(presenter.model.getCommentId());
            success = true;
        } catch (Exception e) {
            ErrorReporter.e(e);
            // A failed delete is reported and still posted, so the user hears about it too.
            success = false;
        }
        ToastUtils.post(new CommentDeleteRunnable(this, success));
    }
}
