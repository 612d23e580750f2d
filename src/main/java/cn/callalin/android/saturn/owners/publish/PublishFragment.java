/*
 * Loads or creates the draft for params.topicType and builds the page in code. Three presenters
 * are bound to one shared OwnerNewTopicDraftModel: content for the title and text, extra for
 * pictures, and publish for tags, the bottom bar and audio. Picker results arrive in
 * onActivityResult and are written into draftData and saved before uploading. Uploads and
 * publishing run on CallalinConfig's executor through helper tasks that call back into
 * package-private members. exiting makes posted tasks back off once the page is closing, and
 * publishing, once set, makes later publish calls return early.
 */
package cn.callalin.android.saturn.owners.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.data.TopicAskSubmitExtra;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.newly.common.listener.TopicPublishListener;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.owners.publish.draft.TopicContentPresenter;
import cn.callalin.android.saturn.owners.publish.draft.TopicExtraPresenter;
import cn.callalin.android.saturn.owners.publish.draft.TopicPublishPresenter;
import cn.callalin.android.saturn.owners.publish.model.OwnerAskReward;
import cn.callalin.android.saturn.owners.publish.model.OwnerNewTopicDraftModel;
import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicContentView;
import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicExtraView;
import cn.callalin.android.saturn.owners.publish.view.PublishBottomBar;
import cn.callalin.android.saturn.shared.core.topic.image.adapter.DraftImageAdapter;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * The owner publish page (argument "owner_new_topic_params"): title and text, pictures uploaded as
 * they are picked, tags, a voice clip, and for a question (105) the coins offered as its reward.
 * What is written stays a draft until published; publishing leads where the params redirect to.
 */
public class PublishFragment extends StatFragment implements TopicPublishPresenter.RequestLauncher, PublishExtraListener {
    OwnerNewTopicParams params;
    DraftData draftData;
    OwnerNewTopicDraftModel draftModel;
    /**
     * Set by finish and by onDestroyView; runDeferredTask checks it so it does nothing once the
     * page is going away.
     */
    boolean exiting;
    /**
     * Set when a publish starts; after that, publish returns at once, so a double tap sends only
     * one request.
     */
    boolean publishing;
    LoadingDialog progressDialog;
    final DraftImageStore.UploadCallback uploadCallback = new ImageUploadCallback(this);
    /**
     * Kept as a single instance, so removeCallbacks cancels exactly the runnable that was posted.
     */
    final Runnable dotsTask = new LoadingDotsTask(this);
    int dotCount;
    ScrollView scrollView;
    RecyclerView recyclerView;
    PublishBottomBar bottomBar;
    PublishBottomBar emojiPanel;
    DraftImageAdapter imageAdapter;
    View tipView;
    /**
     * Upload progress overlay. It is attached to the window's decor view on the first upload and
     * detached in onDestroyView if it is still attached.
     */
    View tipLayout;
    TextView countText;
    TextView loadingText;
    TextView audioText;
    LinearLayout rewardView;
    TopicContentPresenter contentPresenter;
    TopicExtraPresenter extraPresenter;
    TopicPublishPresenter publishPresenter;
    /**
     * Registered with TopicDataManager in onCreateView and removed in onDestroyView. On a
     * published topic, it shows the success toast for the topic type and closes the page.
     */
    private final TopicPublishListener publishListener = new TopicPublishListener() {
        @Override
        public void onTopicPublished(TopicListJsonData topicData) {
            ToastUtils.showToast(params.topicType == 105 ? "提问成功" : "发帖成功");
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (OwnerNewTopicParams) getArguments().getSerializable("owner_new_topic_params");
        // The draft is looked up by topic type alone; null means none is stored, so a blank one is
        // made.
        draftData = DraftDb.getInstance().loadTopicDraft(params.topicType);
        if (draftData == null) {
            draftData = new DraftData();
            draftData.setDraftEntity(new DraftEntity());
        }
        DraftEntity draft = draftData.getDraftEntity();
        // Type and tag always come from the current params, overwriting whatever a loaded draft
        // held.
        draft.setPublishTopicType(params.topicType);
        draft.setTagId(params.tagId);
        // A loaded draft keeps its creation time; only a new one, still at 0, gets the current
        // time.
        if (draft.getCreateTime() == 0) {
            draft.setCreateTime(System.currentTimeMillis());
        }
        // This model is bound to the content and extra presenters and passed to the publish
        // presenter, so their edits land in the same draftData.
        draftModel = new OwnerNewTopicDraftModel(params, draftData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(32, 16, 32, 16);
        scrollView.addView(column);
        // Height 0 with weight 1 gives the scroll area whatever space the bottom bar leaves.
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1));
        rewardView = new LinearLayout(inflater.getContext());
        rewardView.setOrientation(LinearLayout.VERTICAL);
        // Left empty here; showAskReward fills it for questions once the reward data arrives.
        column.addView(rewardView);
        OwnerNewTopicContentView contentView = new OwnerNewTopicContentView(inflater.getContext());
        column.addView(contentView);
        LinearLayout tagsView = new LinearLayout(inflater.getContext());
        column.addView(tagsView);
        audioText = new TextView(inflater.getContext());
        audioText.setPadding(0, 16, 0, 16);
        column.addView(audioText);
        OwnerNewTopicExtraView extraView = new OwnerNewTopicExtraView(inflater.getContext());
        column.addView(extraView);
        tipView = new TextView(inflater.getContext());
        ((TextView) tipView).setText("点击“图片”可添加图片");
        // The picture tip shows until the preference flag is set. When it shows, onViewCreated
        // also posts a task for 3000 ms later.
        tipView.setVisibility(PreferenceUtils.getBoolean2("saturn", "key_publish_add_image_tip_show", false) ? View.GONE : View.VISIBLE);
        column.addView(tipView);
        bottomBar = new PublishBottomBar(inflater.getContext());
        emojiPanel = bottomBar;
        root.addView(bottomBar);

        contentPresenter = new TopicContentPresenter(contentView);
        contentPresenter.bind(draftModel);
        bottomBar.setContentPresenter(contentPresenter);
        extraPresenter = new TopicExtraPresenter(extraView);
        extraPresenter.bind(draftModel);
        imageAdapter = extraPresenter.imageAdapter;
        recyclerView = extraView.getImageContainer();
        publishPresenter = new TopicPublishPresenter(tagsView, bottomBar, draftModel);
        TopicDataManager.getInstance().addListener(publishListener);
        // The publish presenter hears picture-count changes. This fragment hears deletions and
        // launches the presenter's picker activities through startForResult.
        extraPresenter.imageChangeListener = publishPresenter;
        extraPresenter.extraListener = this;
        extraPresenter.setResultListener(this);

        contentPresenter.setFocusListener(new FocusChangeListener(this));
        bottomBar.emojiButton.setOnClickListener(new ActionClickListener(this));
        bottomBar.emojiPagerPanel.setEmojiListener(new EmojiPanelListener(this));
        // The image button reuses the image adapter's own add callback rather than opening a
        // picker of its own.
        bottomBar.imageButton.setOnClickListener(v -> imageAdapter.getCallback().onAddImage());
        bottomBar.audioButton.setOnClickListener(v -> pickAudio());
        audioText.setOnClickListener(v -> pickAudio());
        // The recorded-voice line is shown only when the draft already has an audio path.
        showAudio();

        // Inflated with no parent; uploadImages attaches it to the window, over the page.
        tipLayout = LayoutInflater.from(inflater.getContext()).inflate(android.R.layout.simple_list_item_2, null);
        countText = tipLayout.findViewById(android.R.id.text1);
        loadingText = tipLayout.findViewById(android.R.id.text2);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutScrollListener(this));
        ToastUtils.post(new DeferredCallTask(this));
        if (tipView.getVisibility() == View.VISIBLE) {
            ToastUtils.postDelayed(new ImageTipHideTask(this), 3000);
        }
        // Only questions fetch the coin data, so rewardView stays empty for ordinary posts.
        if (params.topicType == 105) {
            ApiExecutor.execute(new AskRewardCallback(this));
        }
    }

    /** Puts the cursor in the title once the page is shown. */
    void runDeferredTask() {
        // The task may run after the page began closing or lost its view, so both are checked
        // first.
        if (!exiting && getView() != null) {
            contentPresenter.view.getTitle().requestFocus();
        }
    }

    private void pickAudio() {
        publishPresenter.recordAudio(extraPresenter);
    }

    private void showAudio() {
        audioText.setText(StringUtils.isEmpty(draftData.getDraftEntity().getAudioPath()) ? "" : "语音已录制，点击重录");
        audioText.setVisibility(StringUtils.isEmpty(draftData.getDraftEntity().getAudioPath()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
        // Presenter requests are launched from the fragment, so their results come back to
        // onActivityResult here.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every request code, cancelled picks and missing data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 1989 is the audio result: the new path replaces any old one, and the draft is saved at
        // once.
        if (requestCode == 1989) {
            draftData.getDraftEntity().setAudioPath(data.getStringExtra("file_path"));
            DraftImageStore.save(draftData);
            showAudio();
        } else if (requestCode == 1988) {
            List<String> selected = data.getStringArrayListExtra("image_selected");
            // A selection over the limit is dropped whole; nothing is added or saved.
            if (!extraPresenter.checkImageCount(selected)) {
                return;
            }
            publishPresenter.onImageCountChanged(extraPresenter.addImages(selected));
            // Any draft picture the adapter lacks is added to it, keeping the shown list matched
            // to draftData.
            for (DraftImageEntity image : draftData.getImageList()) {
                if (!imageAdapter.getData().contains(image)) {
                    extraPresenter.addImage(image);
                }
            }
            // Saved before uploading, so the picks are stored even if the upload never finishes.
            DraftImageStore.save(draftData);
            uploadImages();
        }
    }

    /** Uploads the pictures not yet up, behind a progress text on the window. */
    private void uploadImages() {
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        // Attached only once; later uploads reuse the overlay already on the window.
        if (tipLayout.getParent() == null) {
            decor.addView(tipLayout, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        }
        // Progress starts at 0 over the draft's whole picture count, for example 0 / 3 for three
        // pictures.
        countText.setText("0 / " + draftData.getImageList().size());
        dotCount = 1;
        // Any pending copy is removed before reposting, so two uploads in a row don't run the task
        // twice.
        ToastUtils.removeCallbacks(dotsTask);
        ToastUtils.postDelayed(dotsTask, 300);
        CallalinConfig.execute(new ImageUploadTask(this));
    }

    @Override
    public void onImageDeleted() {
        // A deletion is saved at once, and the bottom bar count is reset from the draft's list.
        DraftImageStore.save(draftData);
        bottomBar.setImageCount(draftData.getImageList().size());
        // Scrolls to the last adapter item; max keeps the target at 0, not -1, when the adapter is
        // empty.
        ToastUtils.post(new ScrollToPositionTask(this, Math.max(imageAdapter.getItemCount() - 1, 0)));
    }

    /** The coins a question may offer: one of the choices, or a word that the coins are too few. */
    void showAskReward(OwnerAskReward reward) {
        // Cleared first, so a repeated call replaces the old choices instead of adding to them.
        rewardView.removeAllViews();
        TextView head = new TextView(getContext());
        head.setText("悬赏金币（我的金币：" + reward.coin + "，系统另奖 " + reward.systemRewardScore + "）");
        rewardView.addView(head);
        // With no choices, the note is shown and a reward of 0 is written into the draft.
        if (reward.scoreList == null || reward.scoreList.isEmpty()) {
            TextView none = new TextView(getContext());
            none.setText("金币不足，无法悬赏");
            rewardView.addView(none);
            setReward(0);
            return;
        }
        LinearLayout choices = new LinearLayout(getContext());
        for (final Integer score : reward.scoreList) {
            TextView choice = new TextView(getContext());
            choice.setText(String.valueOf(score));
            choice.setPadding(24, 16, 24, 16);
            // Each tap writes that score into the draft and marks only the tapped choice as
            // selected.
            choice.setOnClickListener(v -> {
                setReward(score);
                for (int i = 0; i < choices.getChildCount(); i++) {
                    choices.getChildAt(i).setSelected(choices.getChildAt(i) == v);
                }
            });
            choices.addView(choice);
        }
        rewardView.addView(choices);
        TopicAskSubmitExtra extra = StringUtils.isEmpty(draftData.getDraftEntity().getExtraData()) ? null
                : JSON.parseObject(draftData.getDraftEntity().getExtraData(), TopicAskSubmitExtra.class);
        // Restores the saved score if it is still offered, otherwise the first choice: with scores
        // 5, 10, 20, a saved 10 gives index 1, and a saved 15 gives index 0.
        int chosen = extra != null && reward.scoreList.contains(extra.getScore()) ? reward.scoreList.indexOf(extra.getScore()) : 0;
        // A real click runs the listener, so the default choice is also written into the draft.
        choices.getChildAt(chosen).performClick();
    }

    private void setReward(int score) {
        // The draft's whole extra data is replaced by a JSON object holding only the score.
        draftData.getDraftEntity().setExtraData(JSON.toJSONString(new TopicAskSubmitExtra(score)));
    }

    void toggleEmojiPanel() {
        bottomBar.toggleEmoji();
    }

    /** Saves the draft and publishes it in the background; the page closes once it is out. */
    public void publish() {
        // Also returns, with no message, when ActivityHelper blocks publishing for this page's
        // report name.
        if (publishing || ActivityHelper.shouldBlockPublish(getReportFrom())) {
            return;
        }
        DraftEntity draft = draftData.getDraftEntity();
        // A title or a text is needed; for a question, checked next, the title itself is required.
        if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getContent())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        if (params.topicType == 105 && StringUtils.isEmpty(draft.getTitle())) {
            ToastUtils.showToast("请输入问题");
            return;
        }
        // Marked with type 1 here, while backing out marks a kept draft with type 2.
        draft.setType(1);
        DraftImageStore.save(draftData);
        // Set before the task starts, so taps during the background publish are ignored.
        publishing = true;
        CallalinConfig.execute(new TopicPublishTask(this));
    }

    void openRedirect(OwnerNewTopicParams.RedirectLocation location, TopicListJsonData topic, long tagId) {
        ToastUtils.post(new RedirectTask(this, location, topic, tagId));
    }

    String getReportFrom() {
        return params.topicType == 105 ? "提问页" : "发帖页";
    }

    boolean isDestroyed() {
        // True once the fragment has lost its activity or its view.
        return getActivity() == null || getView() == null;
    }

    void finish() {
        // Set before finishing, so posted tasks that run in between see the page as closing.
        exiting = true;
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Back keeps what was written as a draft (an empty one is dropped). */
    public void onBackPressed() {
        DraftEntity draft = draftData.getDraftEntity();
        // With nothing written and no pictures, a stored draft (id above 0) is deleted, and an
        // unstored one is simply dropped.
        if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getContent()) && draftData.getImageList().isEmpty()) {
            if (draft.getId() > 0) {
                DraftDb.getInstance().deleteDraftData(draft.getId());
            }
        } else {
            draft.setType(2);
            DraftImageStore.save(draftData);
            ToastUtils.showToast("已保存为草稿");
        }
        finish();
    }

    @Override
    public void onDestroyView() {
        // Marked as closing before teardown, so posted tasks that run late back off.
        exiting = true;
        ToastUtils.removeCallbacks(dotsTask);
        // The overlay sits on the activity's window, not in this fragment's view, so it has to be
        // detached by hand.
        if (tipLayout.getParent() != null) {
            ((ViewGroup) tipLayout.getParent()).removeView(tipLayout);
        }
        publishPresenter.release();
        TopicDataManager.getInstance().removeListener(publishListener);
        super.onDestroyView();
    }

    @Override
    public String getStatName() {
        return getReportFrom();
    }
}
