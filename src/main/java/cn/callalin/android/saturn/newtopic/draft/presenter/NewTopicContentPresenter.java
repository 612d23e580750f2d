/*
 * Binds the title and content edit fields of a new-topic view to a draft model. bind seeds the
 * fields from the launch params or the saved draft and writes later edits back through a shared
 * text watcher. It also saves the draft and requests tag suggestions. Focus listeners keep
 * lastFocusedEditText current, and insertText falls back to it when neither field has focus.
 * release saves the draft again.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.app.ui.newtopic.util.SimpleTextWatcher;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.controller.InputController;
import cn.callalin.android.saturn.core.newly.common.request.TagSuggestionRequest;
import cn.callalin.android.saturn.core.newly.search.data.http.model.TagSuggestionResponse;
import cn.callalin.android.saturn.core.newly.topic.mvp.model.NewTopicDraftModel;
import cn.callalin.android.saturn.core.newly.topic.mvp.view.NewTopicContentView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * NewTopicContentPresenter
 * 功能描述：新话题内容显示类
 */

public class NewTopicContentPresenter extends BasePresenter<NewTopicContentView, NewTopicDraftModel> {

    /**
     * Shared by both fields and attached in bind only after the initial text is set, so seeding
     * the fields does not write to the draft through it.
     */
    private final TextWatcher textWatcher = new DraftTextWatcher(this);
    /**
     * Set by the title and content focus listeners when a field gains focus; null until then.
     */
    EditText lastFocusedEditText;
    /**
     * Null until bind receives a non-null model.
     */
    NewTopicDraftModel draftModel;

    public NewTopicContentPresenter(final NewTopicContentView view) {
        super(view);
    }

    private void focusEmptyField() {
        // Picks the title if it is enabled, otherwise the content, whatever text they hold. If
        // both are disabled, no keyboard is shown.
        View focusView = null;
        if (view.getTitle().isEnabled()) {
            focusView = view.getTitle();
        } else if (view.getContent().isEnabled()) {
            focusView = view.getContent();
        }
        if (focusView != null) {
            // Focus and the keyboard are applied 300 ms later by ShowKeyboardRunnable.
            ToastUtils.postDelayed(new ShowKeyboardRunnable(this, focusView), 300);
        }
    }

    @Override
    public void release() {
        super.release();
        if (draftModel != null) {
            if (draftModel.draftData != null) {
                DraftImageStore.save(draftModel.draftData);
            }
        }
    }

    /**
     * 插入文字
     *
     * @param text 文字
     */
    public void insertText(String text) {
        // Targets the focused field first. With neither field focused, it refocuses the last
        // focused field and inserts there; if there is no such field, the text is dropped.
        if (view.getTitle().hasFocus()) {
            InputController.insertText(view.getTitle(), text);
        } else if (view.getContent().hasFocus()) {
            InputController.insertText(view.getContent(), text);
        } else if (lastFocusedEditText != null) {
            lastFocusedEditText.requestFocus();
            InputController.insertText(lastFocusedEditText, text);
        }
    }

    public void clearFocusedText() {
        // Does nothing when neither field has focus; unlike insertText, there is no last-focused
        // fallback.
        if (view.getTitle().hasFocus()) {
            InputController.clearText(view.getTitle());
        } else if (view.getContent().hasFocus()) {
            InputController.clearText(view.getContent());
        }
    }

    /**
     * A view holds one focus listener, so the listeners set at the end of bind replace the ones
     * set here. Calling this before bind leaves only the click forwarding in place.
     */
    public void bindFocusListener(View.OnFocusChangeListener focusListener) {
        View.OnClickListener onClickListener = new FocusClickListener(this, focusListener);
        view.getTitle().setOnClickListener(onClickListener);
        view.getContent().setOnClickListener(onClickListener);
        view.getTitle().setOnFocusChangeListener(focusListener);
        view.getContent().setOnFocusChangeListener(focusListener);
    }

    /**
     * 绑定数据
     *
     * @param draftModel 帖子类
     */
    @Override
    public void bind(NewTopicDraftModel draftModel) {
        // A null model leaves the fields, watchers and draft untouched.
        if (draftModel == null) {
            return;
        }
        this.draftModel = draftModel;
        view.getTitle().addTextChangedListener(new SimpleTextWatcher());
        view.getContent().addTextChangedListener(new SimpleTextWatcher());

        view.getTitle().setEnabled(this.draftModel.params.titleEditable);
        if (!StringUtils.isEmpty(this.draftModel.params.titleHint)) {
            view.getTitle().setHint(this.draftModel.params.titleHint);
        }
        // A non-empty params title wins and is written into the draft entity; otherwise the title
        // saved in the draft is shown.
        String titleText = this.draftModel.params.title;
        if (StringUtils.isEmpty(titleText)) {
            titleText = this.draftModel.draftData.getDraftEntity().getTitle();
        } else {
            this.draftModel.draftData.getDraftEntity().setTitle(titleText);
        }
        if (StringUtils.hasText(titleText)) {
            view.getTitle().setText(titleText);
            try {
                // Puts the caret after the last character; any exception is ignored so binding
                // carries on.
                view.getTitle().setSelection(titleText.length());
            } catch (Exception e) {
            }
        }

        if (!StringUtils.isEmpty(this.draftModel.params.contentHint)) {
            view.getContent().setHint(this.draftModel.params.contentHint);
        }
        view.getContent().setEnabled(this.draftModel.params.contentEditable);
        // Same rule as the title: a non-empty params content overrides the draft and is stored,
        // otherwise the draft's content is used.
        String contentText = this.draftModel.params.content;
        if (StringUtils.isEmpty(contentText)) {
            contentText = this.draftModel.draftData.getDraftEntity().getContent();
        } else {
            this.draftModel.draftData.getDraftEntity().setContent(contentText);
        }
        if (StringUtils.hasText(contentText)) {
            view.getContent().setText(contentText);
            try {
                view.getContent().setSelection(contentText.length());
            } catch (Exception e) {
            }
        }
        view.getTitle().addTextChangedListener(textWatcher);
        view.getContent().addTextChangedListener(textWatcher);
        focusEmptyField();

        // Saves at once, so a title or content taken from params is persisted even if nothing is
        // edited.
        DraftImageStore.save(this.draftModel.draftData);

        JsonRequestBuilder<TagSuggestionResponse> requestBuilder = new TagSuggestionRequest();
        requestBuilder.setDataCallback(new TagSuggestionDataCallback(this));
        requestBuilder.build().send();

        view.getTitle().setOnFocusChangeListener(new TitleFocusListener(this));
        view.getContent().setOnFocusChangeListener(new ContentFocusListener(this));
    }
}
