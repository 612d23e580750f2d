/*
 * Click handler for an entry on the full reply list that records the same two statistics events as
 * CommentReplyContentPresenter.reply and then calls the CommentManager reply callback directly.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyListModel;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;
import cn.callalin.android.comment.reform.stat.CommentStatistics;

class ReplyListClickListener implements View.OnClickListener {
    final CommentReplyListPresenter presenter;
    final CommentReplyListModel model;

    ReplyListClickListener(CommentReplyListPresenter presenter, CommentReplyListModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        CommentStatistics.logEvent("用户点击回复区域");
        CommentStatistics.logUvEvent("用户点击回复区域-UV");
        // The list model's config and reply data are wrapped in a new CommentReplyModel, the type
        // the reply callback takes.
        CommentManager.getInstance()
                .getReplyCallback()
                .onReply(new CommentReplyModel(model.getCommentConfig(), model.replyData));
    }
}
