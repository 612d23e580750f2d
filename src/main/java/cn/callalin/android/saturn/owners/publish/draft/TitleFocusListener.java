/*
 * Remembers the title field as the presenter's last focused editor when it gains focus, so
 * insertText can target it later; losing focus leaves the remembered field unchanged.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.view.View;

import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicContentView;

class TitleFocusListener implements View.OnFocusChangeListener {
    final TopicContentPresenter presenter;

    TitleFocusListener(TopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            presenter.focusedEdt = ((OwnerNewTopicContentView) presenter.view).getTitle();
        }
    }
}
