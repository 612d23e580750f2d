/*
 * Copies the current title and content text into the bound draft entity after each edit.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * DraftTextWatcher
 * 功能描述：草稿文字监听
 */

class DraftTextWatcher implements TextWatcher {

    final NewTopicContentPresenter presenter;

    DraftTextWatcher(NewTopicContentPresenter presenter) {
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
        // Both fields are read on every change, whichever one fired, so one instance can serve the
        // title field and the content field at once.
        presenter.draftModel.draftData.getDraftEntity().setTitle(presenter.view.getTitle().getText().toString());
        presenter.draftModel.draftData.getDraftEntity().setContent(presenter.view.getContent().getText().toString());
    }
}
