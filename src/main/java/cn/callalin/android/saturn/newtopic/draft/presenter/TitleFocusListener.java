/*
 * Records the title field as the last focused edit box when it gains focus, so insertText can
 * target it after focus moves away.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

/**
 * TitleFocusListener
 * 功能描述：草稿标题焦点监听
 */

class TitleFocusListener implements View.OnFocusChangeListener {

    final NewTopicContentPresenter presenter;
    TitleFocusListener(NewTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            presenter.lastFocusedEditText = presenter.view.getTitle();
        }
    }
}
