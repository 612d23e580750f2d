package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.content.Intent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.api.data.topic.PublishTopicTag;
import cn.callalin.android.saturn.core.data.TopicAskExtraJsonData;
import cn.callalin.android.saturn.core.newly.topic.mvp.model.NewTopicDraftModel;
import cn.callalin.android.saturn.core.newly.topic.mvp.view.NewTopicExtraView;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * The topic's tags (those the page was opened with stay; others are added through the tag search
 * and removed with a tap), the coins of a question, syncing to the community and the picture count.
 * The tags are written into the draft as they change.
 */
public class NewTopicInfoPresenter extends BasePresenter<NewTopicExtraView, NewTopicDraftModel> {

    /** Where a page the editor asks for (picture picker, recorder) is started for its result. */
    public interface ResultCallback {
        void onResult(int requestCode, Intent intent);
    }

    final Map<String, TagDetailJsonData> tagMap = new LinkedHashMap<>();
    private final TagEditListener tagEditListener = new TagEditListener(this);
    NewTopicDraftModel draftModel;
    boolean syncToCommunity;
    int tagEditCount;

    public NewTopicInfoPresenter(NewTopicExtraView view) {
        super(view);
    }

    @Override
    public void bind(NewTopicDraftModel draftModel) {
        if (draftModel == null) {
            return;
        }
        this.draftModel = draftModel;
        if (draftModel.params.tags != null) {
            for (TagDetailJsonData tag : draftModel.params.tags) {
                tagMap.put(tag.toString(), tag);
            }
        }
        for (PublishTopicTag saved : draftModel.draftData.getDraftEntity().getTagList()) {
            TagDetailJsonData tag = new TagDetailJsonData(saved.getTagId(), saved.getTagType(), saved.getTagName());
            tag.setLabelName(saved.getTagName());
            tag.setRemovable(true);
            if (!tagMap.containsKey(tag.toString())) {
                tagMap.put(tag.toString(), tag);
            }
        }
        for (TagDetailJsonData tag : tagMap.values()) {
            if (tag.getTagType() != 6 && tag.getTagType() != 7) {
                view.getTags().addTag(tag);
            }
        }
        view.getTags().setTagClickListener(new SelectedTagRemoveListener(this));
        view.getAddTag().setOnClickListener(new TagSearchClickListener(this));
        boolean ask = ApiErrorHelper.isAskTopic(draftModel.params.topicType);
        view.getCoins().setVisibility(ask ? View.VISIBLE : View.GONE);
        TopicAskExtraJsonData extra = ask ? TopicAskExtraJsonData.from(draftModel.draftData.getDraftEntity().getExtraData()) : null;
        view.getCoins().setSelectedCoin(extra == null ? 0 : extra.getScore());
        view.getCoins().setCoinSelectListener(new CoinSelectedListener(this));
        syncToCommunity = draftModel.draftData.getDraftEntity().isPub();
        setSyncToCommunityChecked(syncToCommunity);
        view.getSyncToCommunity().setOnClickListener(new SyncToCommunityClickListener(this));
        updateTagViews();
        TopicDataManager.getInstance().addListener(tagEditListener);
    }

    /** The tag row shows while it has tags; the draft gets the current tags. */
    void updateTagViews() {
        view.getTags().setVisibility(tagMap.isEmpty() ? View.GONE : View.VISIBLE);
        draftModel.draftData.getDraftEntity().setTags(null);
        for (TagDetailJsonData tag : tagMap.values()) {
            draftModel.draftData.getDraftEntity().appendTag(tag);
        }
    }

    /** Tags were added: the draft is kept with them. */
    void onTagsUpdated() {
        updateTagViews();
        DraftImageStore.save(draftModel.draftData);
    }

    /** The hint to add tags goes once the user has edited them. */
    void onFirstTagEdited() {
        view.getTagTip().setVisibility(View.GONE);
    }

    void setSyncToCommunityChecked(boolean checked) {
        view.getSyncToCommunity().setChecked(checked);
    }

    public void onCountChanged(int count) {
        view.getImageCount().setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public void release() {
        super.release();
        TopicDataManager.getInstance().removeListener(tagEditListener);
    }
}
