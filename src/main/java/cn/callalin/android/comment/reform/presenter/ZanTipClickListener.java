/*
 * Click handler that only shows a fixed toast string; it sends no request and leaves the model
 * unchanged.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import app.core.android.ui.util.UiUtils;

import comment.android.mucang.cn.comment_core.R;

class ZanTipClickListener implements View.OnClickListener {
    final ZanPresenter presenter;

    ZanTipClickListener(ZanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        UiUtils.showToast(R.string.comment__can_not_cancel_zan_tip);
    }
}
