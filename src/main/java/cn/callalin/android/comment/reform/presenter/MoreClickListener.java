/*
 * Click handler that passes a comment row's model to the host's reply callback so the host can
 * open the full reply list.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;

/**
 * Asks the host to show the comment's full reply list.
 */
class MoreClickListener implements View.OnClickListener {
    final CommentItemPresenter presenter;
    final CommentItemModel model;

    MoreClickListener(CommentItemPresenter presenter, CommentItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The callback gets the whole item model, including data and config, not only the comment.
        CommentManager.getInstance().getReplyCallback().onShowAllReplies(model);
    }
}
