/*
 * Keeps one DraftData per opening and shares it, through a NewTopicDraftModel, with three
 * presenters for content, info and extras. onCreate loads or creates the draft and must run before
 * onCreateView, which binds the presenters. Pictures come back through onActivityResult, which
 * starts a background upload when a picture has no URL yet. publish marks the draft for sending
 * and runs a background task, whose result ends in onPublished, either through the topic data
 * listener or through redirectAfterPublish. destroyed and publishing are volatile because they are
 * read from background tasks and posted runnables.
 */
package cn.callalin.android.saturn.publish.draft;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.newly.common.listener.TopicPublishListener;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.newly.topic.mvp.model.NewTopicDraftModel;
import cn.callalin.android.saturn.core.newly.topic.mvp.view.NewTopicContentView;
import cn.callalin.android.saturn.core.newly.topic.mvp.view.NewTopicExtraView;
import cn.callalin.android.saturn.core.ui.EmojiPagerPanel;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.newtopic.draft.presenter.DraftImageAdapter;
import cn.callalin.android.saturn.newtopic.draft.presenter.NewTopicContentPresenter;
import cn.callalin.android.saturn.newtopic.draft.presenter.NewTopicExtraPresenter;
import cn.callalin.android.saturn.newtopic.draft.presenter.NewTopicInfoPresenter;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * The topic editor (argument "new_topic_params"): title and text with emoji, pictures uploaded as
 * they are picked, tags, a question's coins. What is written is kept as a draft of its topic type;
 * publishing sends the draft and then leads where the params redirect to.
 */
public class DraftEditorFragment extends StatFragment {
    protected NewTopicParams params;
    /**
     * The draft being edited; the presenters reach and change it through draftModel.
     */
    DraftData draftData;
    NewTopicDraftModel draftModel;
    /**
     * Set in onDestroy; posted runnables and onPublished check it before touching views.
     */
    volatile boolean destroyed;
    /**
     * Once set by publish, it blocks a second publish, stops back from re-marking the draft as
     * kept, and keeps the presenters from being released in onDestroy.
     */
    volatile boolean publishing;
    int dotCount;
    TextView dotsText;
    final Runnable dotsRunnable = new LoadingDotsTask(this);
    /**
     * Its cancelled flag is set in onDestroy.
     */
    final ImageUploadCallback uploadCallback = new ImageUploadCallback(this);
    View progressView;
    TextView progressText;
    ContentInput contentInput;
    EditToolbar editToolbar;
    DraftImageAdapter imageGrid;
    ScrollView scrollView;
    private NewTopicContentPresenter contentPresenter;
    private NewTopicExtraPresenter extraPresenter;
    private NewTopicInfoPresenter infoPresenter;
    /**
     * Registered in onCreate and removed in onDestroy; every topic it reports goes to onPublished.
     */
    private final TopicPublishListener publishListener = new TopicPublishListener() {
        @Override
        public void onTopicPublished(TopicListJsonData topicData) {
            onPublished(topicData);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key fall back to a normal topic with tag 0.
        params = getArguments() == null ? null : (NewTopicParams) getArguments().getSerializable("new_topic_params");
        if (params == null) {
            params = new NewTopicParams.Builder(ApiErrorHelper.TOPIC_NORMAL, 0).build();
        }
        // deleteDraft skips the stored draft so editing starts fresh; otherwise the stored draft
        // for this topic type is resumed, and if there is none a new one is made below.
        draftData = params.deleteDraft ? null : DraftDb.getInstance().loadTopicDraft(params.topicType);
        if (draftData == null) {
            draftData = new DraftData();
            draftData.setDraftEntity(new DraftEntity());
            // Type 2 marks a kept draft; publish later switches it to 1.
            draftData.getDraftEntity().setType(2);
            draftData.getDraftEntity().setCreateTime(System.currentTimeMillis());
        }
        DraftEntity draft = draftData.getDraftEntity();
        // These fields are overwritten on every opening, so the current params win over anything
        // stored with a resumed draft.
        draft.setPublishTopicType(params.topicType);
        draft.setTagId(params.tagId);
        draft.setPublishSuccessAction(params.successAction);
        // Extra data is only replaced when the params carry some, so a resumed draft otherwise
        // keeps its own.
        if (params.extra != null) {
            draft.setExtraData(params.extra);
        }
        draftModel = new NewTopicDraftModel(params, draftData);
        // Registered before any view exists, so onPublished must cope with having no views, which
        // it does by touching only the model, a toast and the activity.
        TopicDataManager.getInstance().addListener(publishListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a NewTopicExtraView, or this cast throws.
        NewTopicExtraView root = (NewTopicExtraView) inflater.inflate(R.layout.saturn__new_topic_editor, container, false);
        scrollView = root.findViewById(R.id.saturn__draft_scroll);
        contentPresenter = new NewTopicContentPresenter((NewTopicContentView) root.findViewById(R.id.saturn__draft_content));
        // The focus listener is attached before bind, so focus changes caused by binding already
        // reach it.
        contentPresenter.bindFocusListener(new InputFocusListener(this));
        contentPresenter.bind(draftModel);
        contentInput = new ContentInput(contentPresenter);
        infoPresenter = new NewTopicInfoPresenter(root);
        infoPresenter.bind(draftModel);
        extraPresenter = new NewTopicExtraPresenter(root);
        // The info presenter hears count changes from the extra presenter.
        extraPresenter.countListener = infoPresenter;
        // Pickers are launched from this fragment, so their results come back to this fragment's
        // onActivityResult.
        extraPresenter.setResultCallback((requestCode, intent) -> startActivityForResult(intent, requestCode));
        extraPresenter.bind(draftModel);
        // Read after bind, so the toolbar's count starts from the images the draft already has.
        imageGrid = extraPresenter.imageAdapter;
        editToolbar = new EditToolbar(root);
        editToolbar.setImageCount(imageGrid.getData().size());
        ((EmojiPagerPanel) root.findViewById(R.id.saturn__draft_emoji_panel)).setEmojiListener(new EmojiSelectListener(this));
        // Tapping the blank space under the inputs goes to onEditorClick.
        root.findViewById(R.id.saturn__draft_blank).setOnClickListener(new EditorClickListener(this));
        return root;
    }

    /** The blank space under the inputs writes on in the text. */
    void onEditorClick() {
        // The emoji panel closes at once; focusing and showing the keyboard are posted and skipped
        // if the page was destroyed meanwhile or the content field is disabled.
        editToolbar.onInputFocused();
        ToastUtils.post(() -> {
            if (!destroyed && contentPresenter.view.getContent().isEnabled()) {
                contentPresenter.view.getContent().requestFocus();
                ActivityHelper.showKeyboard(getContext(), contentPresenter.view.getContent());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned count drives the toolbar badge and the progress total below.
        int count = extraPresenter.handleActivityResult(resultCode, requestCode, data);
        editToolbar.setImageCount(count);
        // One missing URL is enough to start a single upload task and stop looking: with three
        // images where only the second lacks a URL, the overlay shows "0 / 3" and one task starts.
        for (DraftImageEntity image : draftData.getImageList()) {
            if (StringUtils.isEmpty(image.getImageUrl())) {
                showProgress(count);
                CallalinConfig.execute(new UploadImagesTask(this));
                break;
            }
        }
        // After the next layout the listener scrolls; getView is null once the view is gone, so
        // nothing is registered then.
        if (getView() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(this));
        }
    }

    /** Covers the page while pictures go up: "uploaded / all" and running dots. */
    private void showProgress(int total) {
        // The overlay is built once and reused on later calls.
        if (progressView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // Translucent black; being clickable, it keeps taps from reaching the page beneath.
            box.setBackgroundColor(0x99000000);
            box.setClickable(true);
            progressText = new TextView(getContext());
            progressText.setTextColor(0xFFFFFFFF);
            box.addView(progressText);
            dotsText = new TextView(getContext());
            dotsText.setTextColor(0xFFFFFFFF);
            box.addView(dotsText);
            progressView = box;
        }
        // Each call resets the shown progress to zero of the new total.
        progressText.setText("0 / " + total);
        // Only attached when not already on screen, so the dots are posted once per showing and
        // repeat calls only reset the text.
        if (progressView.getParent() == null) {
            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(progressView, new FrameLayout.LayoutParams(-1, -1));
            ToastUtils.post(dotsRunnable);
        }
    }

    /**
     * Keeps the draft as about to be sent and sends it in the background.
     */
    public void publish() {
        // A publish already running, or a block reported by the helper for this page's stat name,
        // ends the call silently.
        if (publishing || ActivityHelper.shouldBlockPublish(getStatName())) {
            return;
        }
        DraftEntity draft = draftData.getDraftEntity();
        // A draft needs a title or a content; pictures alone are refused.
        if (!StringUtils.hasText(draft.getTitle()) && !StringUtils.hasText(draft.getContent())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // A question must have a title, even when it has content.
        if (ApiErrorHelper.isAskTopic(params.topicType) && !StringUtils.hasText(draft.getTitle())) {
            ToastUtils.showToast("请输入问题");
            return;
        }
        // Type 1 is set before saving so the stored draft is marked as being sent.
        draft.setType(1);
        DraftImageStore.save(draftData);
        // Set before the background task starts, so a second tap returns at once.
        publishing = true;
        // The overlay appears only if some image still lacks a URL, with the whole image list as
        // the total.
        for (DraftImageEntity image : draftData.getImageList()) {
            if (StringUtils.isEmpty(image.getImageUrl())) {
                showProgress(draftData.getImageList().size());
                break;
            }
        }
        CallalinConfig.execute(new PublishDraftTask(this));
    }

    /**
     * Both are posted in order, so the redirect task runs before onPublished closes the page.
     */
    final void redirectAfterPublish(NewTopicParams.RedirectLocation location, TopicListJsonData data, long tagId) {
        ToastUtils.post(new RedirectTask(this, location, data, tagId));
        ToastUtils.post(() -> onPublished(data));
    }

    /** The draft is gone with the publishing: the page says so and closes. */
    private void onPublished(TopicListJsonData topic) {
        // Listener calls and posted runnables can arrive after the page is gone.
        if (destroyed) {
            return;
        }
        // The model's draft reference is dropped, as on back with an empty draft.
        draftModel.draftData = null;
        // Questions get the asking toast; any other type, or a null topic, gets the publishing
        // toast.
        ToastUtils.showToast(topic != null && ApiErrorHelper.isAskTopic(topic.getTopicType()) ? "提问成功" : "发表成功");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Back keeps what was written as a draft (an empty one is dropped) and closes the page.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, or a fragment no longer attached, are left to the caller by returning false.
        if (keyCode != KeyEvent.KEYCODE_BACK || getActivity() == null) {
            return false;
        }
        // With the emoji panel open, back only closes the panel and the page stays.
        if (editToolbar != null && editToolbar.emojiPanel.getVisibility() == View.VISIBLE) {
            editToolbar.onInputFocused();
            return true;
        }
        DraftEntity draft = draftData.getDraftEntity();
        // Empty means no title, no content and no images.
        if (!StringUtils.hasText(draft.getTitle()) && !StringUtils.hasText(draft.getContent()) && draftData.getImageList().isEmpty()) {
            // Only a draft that already has a stored id (above 0) has a row to delete.
            if (draft.getId() > 0) {
                DraftDb.getInstance().deleteDraftData(draft.getId());
            }
            draftModel.draftData = null;
        } else if (!publishing) {
            draft.setType(2);
            ToastUtils.showToast("已保存为草稿");
        }
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first, so posted runnables already see the page as gone.
        destroyed = true;
        // Tells the upload callback to stop acting on this page.
        uploadCallback.cancelled = true;
        ToastUtils.removeCallbacks(dotsRunnable);
        TopicDataManager.getInstance().removeListener(publishListener);
        // Presenters are released only when the view was built and nothing is being published.
        if (contentPresenter != null && !publishing) {
            contentPresenter.release();
            extraPresenter.release();
            infoPresenter.release();
        }
    }

    @Override
    public String getStatName() {
        // Also the name passed to the publish block check.
        return "发帖页";
    }

    /** Emoji typed into the input that has (or last had) focus. */
    static class ContentInput {
        private final NewTopicContentPresenter presenter;

        ContentInput(NewTopicContentPresenter presenter) {
            this.presenter = presenter;
        }

        void insertEmoji(String emojiCode) {
            // The emoji code goes into the text as plain text through the presenter.
            presenter.insertText(emojiCode);
        }

        void deleteChar() {
            presenter.clearFocusedText();
        }
    }

    /** The bar under the editor: pictures (with their count) and the emoji panel. */
    class EditToolbar {
        final EmojiPagerPanel emojiPanel;
        private final TextView imageCount;

        EditToolbar(NewTopicExtraView root) {
            emojiPanel = root.findViewById(R.id.saturn__draft_emoji_panel);
            imageCount = root.getImageCount();
            // Asks the image grid to start picking images.
            root.findViewById(R.id.saturn__draft_image_button).setOnClickListener(v -> imageGrid.requestImages());
            root.findViewById(R.id.saturn__draft_emoji_button).setOnClickListener(v -> {
                // Toggles the panel; the keyboard is hidden only when the panel opens, so closing
                // it does not bring the keyboard back.
                boolean show = emojiPanel.getVisibility() != View.VISIBLE;
                if (show) {
                    ActivityHelper.hideKeyboard(getContext(), emojiPanel);
                }
                emojiPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            });
        }

        /** Typing again puts the emoji panel away. */
        void onInputFocused() {
            emojiPanel.setVisibility(View.GONE);
        }

        void setImageCount(int count) {
            // Zero shows an empty badge rather than "0".
            imageCount.setText(count > 0 ? String.valueOf(count) : "");
        }
    }
}
