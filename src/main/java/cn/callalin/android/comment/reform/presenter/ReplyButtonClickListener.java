/*
 * Click handler for a comment's reply button: it asks the host's reply callback to start a reply
 * aimed at the comment itself.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;

/**
 * The reply button: a reply to the comment itself.
 */
class ReplyButtonClickListener implements View.OnClickListener {
    final CommentItemPresenter presenter;
    final CommentItemModel model;

    ReplyButtonClickListener(CommentItemPresenter presenter, CommentItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Wraps the comment's own data with the list's config, so the reply target is the
        // top-level comment and not one of its replies.
        CommentManager.getInstance().getReplyCallback().onReply(new CommentReplyModel(model.getCommentConfig(), model.data));
    }
}
