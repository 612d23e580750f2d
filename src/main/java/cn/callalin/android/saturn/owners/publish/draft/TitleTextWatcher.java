/*
 * After each title edit, copies the title field's text into the draft entity and shows how many
 * characters remain out of 30.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.text.Editable;
import android.text.TextWatcher;

import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicContentView;

class TitleTextWatcher implements TextWatcher {
    final TopicContentPresenter presenter;

    TitleTextWatcher(TopicContentPresenter presenter) {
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
        presenter.draftModel.draftData.getDraftEntity().setTitle(
                ((OwnerNewTopicContentView) presenter.view).getTitle().getText().toString());
        ((OwnerNewTopicContentView) presenter.view).getTvWordCount().setText(30 - s.toString()
                .length() + "");
    }
}
