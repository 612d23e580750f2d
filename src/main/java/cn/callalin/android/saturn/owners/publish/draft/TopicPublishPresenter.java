/*
 * Keeps a topic's selected tags in one ordered map and shows them as a row of removable chips that
 * ends in an add button. Each redraw also copies the map into the draft entity. The constructor
 * fills the map from the page params and the draft's saved tags, registers a tag listener with
 * TopicDataManager, and shows the draft's picture count on the bottom bar. release must be called
 * when the page goes away, to drop that listener.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.saturn.core.data.SaturnRemoteConfig;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.core.newly.search.activity.SearchActivity;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.owners.publish.model.OwnerNewTopicDraftModel;
import cn.callalin.android.saturn.owners.publish.view.PublishBottomBar;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The tags of a new topic (shown in a row, taken off with a tap, added through the tag search)
 * kept in the draft, and the picture count on the bottom bar.
 */
public class TopicPublishPresenter {
    /** Opens a page for its result on behalf of the editor. */
    public interface RequestLauncher {
        void startForResult(int requestCode, Intent intent);
    }

    /**
     * Keyed by each tag's toString, in insertion order; a tag whose key matches an earlier one
     * replaces its value but keeps the earlier place.
     */
    final Map<String, TagDetailJsonData> selectedTags = new LinkedHashMap<>();
    private final EditTagListener tagListener = new TagEditListener(this);
    private final LinearLayout tagsView;
    private final PublishBottomBar bottomBar;
    private final OwnerNewTopicDraftModel draftModel;

    public TopicPublishPresenter(LinearLayout tagsView, PublishBottomBar bottomBar, OwnerNewTopicDraftModel draftModel) {
        this.tagsView = tagsView;
        this.bottomBar = bottomBar;
        this.draftModel = draftModel;
        // The list is copied so that adding the draft's tags below leaves params.tags unchanged;
        // null params give an empty start.
        List<TagDetailJsonData> tags = draftModel.params.tags == null ? new ArrayList<TagDetailJsonData>() : new ArrayList<>(draftModel.params.tags);
        for (cn.callalin.android.saturn.core.api.data.topic.PublishTopicTag tag : draftModel.draftData.getDraftEntity().getTagList()) {
            TagDetailJsonData data = new TagDetailJsonData();
            data.setTagId(tag.getTagId());
            data.setTagName(tag.getTagName());
            data.setTagType(tag.getTagType());
            tags.add(data);
        }
        for (TagDetailJsonData tag : tags) {
            selectedTags.put(tag.toString(), tag);
        }
        TopicDataManager.getInstance().addListener(tagListener);
        refreshTags();
        // Shows the number of pictures already in the draft; zero leaves the plain label.
        onImageCountChanged(draftModel.draftData.getImageList().size());
    }

    /** Shows the selected tags and writes them into the draft. */
    void refreshTags() {
        tagsView.removeAllViews();
        // The draft's tags are cleared and rebuilt from the map, so after every redraw the draft
        // holds exactly the tags shown.
        draftModel.draftData.getDraftEntity().setTags(null);
        for (final TagDetailJsonData tag : selectedTags.values()) {
            draftModel.draftData.getDraftEntity().appendTag(tag);
            TextView view = new TextView(tagsView.getContext());
            view.setText("#" + tag.getTagName() + " ×");
            view.setPadding(0, 0, 24, 0);
            view.setOnClickListener(v -> {
                // Removal uses the same toString key used when adding, then redraws the whole row.
                selectedTags.remove(tag.toString());
                refreshTags();
            });
            tagsView.addView(view);
        }
        TextView add = new TextView(tagsView.getContext());
        add.setText("+ 标签");
        // The search page gets the current selection and, as the most tags allowed, the upper
        // bound of the remote config's tag count range.
        add.setOnClickListener(v -> SearchActivity.start(v.getContext(), "",
                new SelectedTagList(new HashSet<>(selectedTags.values()), SaturnRemoteConfig.getNewTopicTagCountRange().second),
                String.valueOf(draftModel.params.tagId), draftModel.params.topicType, SearchTagRequestBuilder.SearchTagType.TOPIC, null, draftModel.params.from));
        tagsView.addView(add);
    }

    /** Opens the voice recorder, with the clip the draft already has. */
    public void recordAudio(TopicExtraPresenter extraPresenter) {
        extraPresenter.launchRequest(1989);
    }

    public void onImageCountChanged(int count) {
        bottomBar.setImageCount(count);
    }

    public void release() {
        TopicDataManager.getInstance().removeListener(tagListener);
    }
}
