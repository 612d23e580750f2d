/*
 * Turns a click on a field into a focus-gained call on the wrapped listener, so tapping a field
 * that already has focus still reports it.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

/**
 * FocusClickListener
 * 功能描述：草稿点击监听
 */

class FocusClickListener implements View.OnClickListener {

    final NewTopicContentPresenter presenter;
    final View.OnFocusChangeListener focusListener;

    FocusClickListener(NewTopicContentPresenter presenter, View.OnFocusChangeListener focusListener) {
        this.presenter = presenter;
        this.focusListener = focusListener;
    }


    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing.
        if (focusListener != null) {
            focusListener.onFocusChange(v, true);
        }
    }
}
