/*
 * Binds a topic draft's title and content to the two edit fields of the new-topic view. Values
 * passed in the model's params take precedence over the saved draft entity and are written into
 * it, and each field is filled with its cursor at the end. Text watchers and focus listeners then
 * keep the draft and the last focused field current, so insertText and clearFocusedText act on the
 * right field. The draft is passed to DraftImageStore.save on bind and again on unbind.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.owners.publish.model.OwnerNewTopicDraftModel;
import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicContentView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class TopicContentPresenter extends BasePresenter<OwnerNewTopicContentView, OwnerNewTopicDraftModel> {
    /**
     * Set by bind; stays null if bind received a null model, which onUnbind checks for.
     */
    OwnerNewTopicDraftModel draftModel;
    /**
     * Last field that gained focus, set by TitleFocusListener or ContentFocusListener; insertText
     * falls back to it when neither field has focus now.
     */
    EditText focusedEdt;
    private final TextWatcher titleWatcher = new TitleTextWatcher(this);
    private final TextWatcher contentWatcher = new ContentTextWatcher(this);

    public TopicContentPresenter(OwnerNewTopicContentView view) {
        super(view);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        if (draftModel != null && draftModel.draftData != null) {
            DraftImageStore.save(draftModel.draftData);
        }
    }

    public void insertText(String text) {
        // The order decides the target: the focused title, then the focused content, then the
        // remembered field after giving it focus again. When none of these applies, the text is
        // dropped.
        if (view.getTitle().hasFocus()) {
            cn.callalin.android.saturn.core.controller.EditTextHelper.insert(view.getTitle(), text);
        } else if (view.getContent().hasFocus()) {
            cn.callalin.android.saturn.core.controller.EditTextHelper.insert(view.getContent(), text);
        } else if (focusedEdt != null) {
            focusedEdt.requestFocus();
            cn.callalin.android.saturn.core.controller.EditTextHelper.insert(focusedEdt, text);
        }
    }

    public void clearFocusedText() {
        // Unlike insertText, there is no fallback to focusedEdt: nothing is cleared when neither
        // field has focus.
        if (view.getTitle().hasFocus()) {
            cn.callalin.android.saturn.core.controller.EditTextHelper.clear(view.getTitle());
        } else if (view.getContent().hasFocus()) {
            cn.callalin.android.saturn.core.controller.EditTextHelper.clear(view.getContent());
        }
    }

    public EditText getContentEdt() {
        return view.getContent();
    }

    /**
     * A later bind replaces these focus-change listeners with its own, while the click listeners
     * stay in place.
     */
    public void setFocusListener(View.OnFocusChangeListener listener) {
        FocusClickListener clickListener = new FocusClickListener(this, listener);
        view.getTitle().setOnClickListener(clickListener);
        view.getContent().setOnClickListener(clickListener);
        view.getTitle().setOnFocusChangeListener(listener);
        view.getContent().setOnFocusChangeListener(listener);
    }

    @Override
    public void bind(OwnerNewTopicDraftModel model) {
        if (model == null) {
            return;
        }
        this.draftModel = model;

        // 配置title
        view.getTitle().setEnabled(draftModel.params.titleEditable);
        if (!StringUtils.isEmpty(draftModel.params.titleHint)) {
            view.getTitle().setHint(draftModel.params.titleHint);
        }
        // A non-empty params title overrides the draft's stored title and is written into it;
        // otherwise the draft's own title is shown.
        String title = draftModel.params.title;
        if (StringUtils.isEmpty(title)) {
            title = draftModel.draftData.getDraftEntity().getTitle();
        } else {
            draftModel.draftData.getDraftEntity().setTitle(title);
        }
        if (StringUtils.isNotEmpty(title)) {
            view.getTitle().setText(title);
            // Characters left out of 30, e.g. a 12-character title shows "18".
            view.getTvWordCount().setText(30 - title.length() + "");
            try {
                // Any exception from moving the cursor to the end is swallowed, so bind still
                // finishes.
                view.getTitle().setSelection(title.length());
            } catch (Exception e) {
                /* ignore */
            }
        }


        // 配置content
        if (StringUtils.isNotEmpty(draftModel.params.contentHint)) {
            view.getContent().setHint(draftModel.params.contentHint);
        }
        view.getContent().setEnabled(draftModel.params.contentEditable);
        // Same precedence as the title: a non-empty params content wins and is copied into the
        // draft entity.
        String content = draftModel.params.content;
        if (StringUtils.isEmpty(content)) {
            content = draftModel.draftData.getDraftEntity().getContent();
        } else {
            draftModel.draftData.getDraftEntity().setContent(content);
        }
        if (StringUtils.isNotEmpty(content)) {
            view.getContent().setText(content);
            try {
                view.getContent().setSelection(content.length());
            } catch (Exception e) {
                /* ignore */
            }
        }

        // The watchers are added only after the initial setText calls, so filling the fields does
        // not reach them.
        view.getTitle().addTextChangedListener(titleWatcher);
        view.getContent().addTextChangedListener(contentWatcher);
        // Passes the draft, including any params values copied in above, to DraftImageStore.save
        // at once, before any edit is made.
        DraftImageStore.save(draftModel.draftData);
        // These replace any focus listeners installed earlier by setFocusListener.
        view.getTitle().setOnFocusChangeListener(new TitleFocusListener(this));
        view.getContent().setOnFocusChangeListener(new ContentFocusListener(this));
    }
}
