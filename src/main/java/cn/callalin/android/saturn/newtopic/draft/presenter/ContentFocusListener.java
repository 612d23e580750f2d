/*
 * Records the content field as the last focused edit box whenever it gains focus, so insertText
 * can still target it after focus moves away.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

/**
 * ContentFocusListener
 * 功能描述：草稿显示内容焦点监听
 */

class ContentFocusListener implements View.OnFocusChangeListener {

    final NewTopicContentPresenter presenter;
    ContentFocusListener(NewTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves the record unchanged.
        if (hasFocus) {
            presenter.lastFocusedEditText = presenter.view.getContent();
        }
    }
}
