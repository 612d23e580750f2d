/*
 * Click handler for the text of a reply without a quote: it passes the stored reply model to
 * CommentReplyContentPresenter.reply, which records statistics and calls the reply callback.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;

class ReplyClickListener implements View.OnClickListener {
    final CommentReplyContentPresenter presenter;
    final CommentReplyModel model;

    ReplyClickListener(CommentReplyContentPresenter presenter, CommentReplyModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        presenter.reply(model);
    }
}
