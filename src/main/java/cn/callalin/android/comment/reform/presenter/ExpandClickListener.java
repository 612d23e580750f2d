/*
 * Click handler for a comment row's expand control: it marks the model as expanded and has the
 * same presenter bind it again.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;

/**
 * Shows all (up to 10) replies of the comment in place.
 */
class ExpandClickListener implements View.OnClickListener {
    final CommentItemPresenter presenter;
    final CommentItemModel model;

    ExpandClickListener(CommentItemPresenter presenter, CommentItemModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Set before the re-bind so bind sees the new state; nothing shown here clears it, so
        // later binds of this model stay expanded.
        model.expand = true;
        presenter.bind(model);
    }
}
