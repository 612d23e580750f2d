/*
 * Click handler for the text of a reply that quotes another reply, which sends the reply to the
 * quoted one instead.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;

class ReplyQuoteClickListener implements View.OnClickListener {
    final CommentReplyContentPresenter presenter;
    final CommentReplyModel model;

    ReplyQuoteClickListener(CommentReplyContentPresenter presenter, CommentReplyModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The new model keeps the same config but holds the quoted reply's data.
        presenter.reply(
                new CommentReplyModel(model.getCommentConfig(), model.replyData.getQuote())
        );
    }
}
