/*
 * Text watcher for the topic content box that stores the whole text in the presenter's draft
 * entity after each change.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every content edit into the draft entity.
 */
class ContentTextWatcher implements TextWatcher {
    final TopicContentPresenter presenter;

    ContentTextWatcher(TopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change replaces the stored content with the full current text rather than a delta.
        presenter.draftModel.draftData.getDraftEntity().setContent(s.toString());
    }
}
