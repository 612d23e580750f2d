/*
 * Forwards a click on an edit field to a focus listener as a gain of focus, because a click on a
 * field that already has focus fires no focus change; a null listener is ignored.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.view.View;

class FocusClickListener implements View.OnClickListener {
    final TopicContentPresenter presenter;
    final View.OnFocusChangeListener focusListener;

    FocusClickListener(TopicContentPresenter presenter, View.OnFocusChangeListener focusListener) {
        this.presenter = presenter;
        this.focusListener = focusListener;
    }

    @Override
    public void onClick(View view) {
        if (focusListener != null) {
            focusListener.onFocusChange(view, true);
        }
    }
}
