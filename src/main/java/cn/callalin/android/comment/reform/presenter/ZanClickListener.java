/*
 * Click handler for the zan control that passes the stored zan model to ZanPresenter.onZanClick.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentZanModel;

class ZanClickListener implements View.OnClickListener {
    final ZanPresenter presenter;
    final CommentZanModel model;

    ZanClickListener(ZanPresenter presenter, CommentZanModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        presenter.onZanClick(model);
    }
}
