package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;

/**
 * Click handler for the whole reply row: it passes the stored reply model to
 * CommentReplyContentPresenter.reply, whether or not the reply quotes another.
 */
class ReplyItemClickListener implements View.OnClickListener {
    final CommentReplyContentPresenter presenter;
    final CommentReplyModel model;

    ReplyItemClickListener(CommentReplyContentPresenter presenter, CommentReplyModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        presenter.reply(model);
    }
}
