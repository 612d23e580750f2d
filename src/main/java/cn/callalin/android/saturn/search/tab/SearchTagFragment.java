/*
 * Tag search page built on the search result fragment, used to pick tags. The arguments supply the
 * preselected tags, a limit on how many can be selected, and the request values that
 * TagSearchFetcher sends. The selection is kept in a list, in a map keyed by each tag's string
 * form, and in the selected tags view. TagSelectionListener updates all three when a tag changed
 * event is dispatched, and TagRemoveListener dispatches removals. On destroy, if anything changed,
 * the whole list is dispatched as a replace edit.
 */
package cn.callalin.android.saturn.search.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.core.newly.common.listener.TagChangedListener;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder.SearchTagType;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.saturn.core.newly.topic.widget.AddMoreSelectedTagsView;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTagFragment extends SearchResultFragment {
    /**
     * Registered in onInflated and removed in onDestroy.
     */
    private final TagChangedListener tagListener = new TagSelectionListener(this);

    /**
     * Holds every selected tag in order. This includes tags of types 6 and 7, which the map and
     * the view leave out at the start.
     */
    List<TagDetailJsonData> selectedTags;
    /**
     * Keyed by tag.toString(). It is handed to the adapter and shown in the selected tags view.
     */
    Map<String, TagDetailJsonData> selectedTagMap;
    AddMoreSelectedTagsView selectedTagsView;
    String tagId;
    /**
     * Taken from the selected tag list. It stays 0 when no list is passed in the arguments.
     */
    int maxSelectCount;
    int topicType;
    /**
     * Set by TagSelectionListener. It decides whether onDestroy dispatches the replace edit.
     */
    boolean tagsChanged = false;
    cn.callalin.android.saturn.core.newly.search.activity.TagSearchCallback tagSelectListener;
    String from;
    ArrayList<String> notRemoveItems;
    /**
     * AUTO_COMPLETE turns off the initial load, and the current value is sent with each fetch.
     */
    SearchTagType searchTagType = SearchTagType.TOPIC;

    @Override
    public String getPageName() {
        return "车友圈页面：发帖－添加标签-搜索标签";
    }

    @Override
    public String getStatName() {
        return "搜索标签";
    }

    /**
     * Always creates new collections, even when there are no arguments. For example, tags of types
     * 3, 6 and 7 all go into the list, but only the type 3 tag goes into the map.
     */
    private void readArguments() {
        selectedTagMap = new HashMap<>();
        selectedTags = new ArrayList<>();
        if (getArguments() != null) {
            SelectedTagList selectedTagList = (SelectedTagList) getArguments().getSerializable("extra.default.tags");
            notRemoveItems = getArguments().getStringArrayList("__not_remove_items__");
            tagId = getArguments().getString("__tag_id__", "");
            topicType = getArguments().getInt("extra.topic.type");
            searchTagType = SearchTagType.from(getArguments().getString("extra.search.tag.type"));
            from = getArguments().getString("__from__");
            if (selectedTagList != null) {
                if (!CollectionUtils.isEmpty(selectedTagList.tags)) {
                    for (TagDetailJsonData tag : selectedTagList.tags) {
                        selectedTags.add(tag);
                        if (tag.getTagType() != 6 && tag.getTagType() != 7) {
                            selectedTagMap.put(tag.toString(), tag);
                        }
                    }
                }
                // The assignment happens inside the test, and a limit of 0 or less from the list
                // becomes 5.
                if ((maxSelectCount = selectedTagList.maxSelectCount) <= 0) {
                    maxSelectCount = 5;
                }
            }
        }

        // A null from a missing or unknown argument falls back to TOPIC.
        if (searchTagType == null) {
            searchTagType = SearchTagType.TOPIC;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_search_tag;
    }

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState) {
        // Tag arguments are read before the base class setup, which reads query and type from the
        // same bundle.
        readArguments();
        super.onInflated(rootView, savedInstanceState);

        TopicDataManager.getInstance().addListener(tagListener);

        selectedTagsView = (AddMoreSelectedTagsView) rootView.findViewById(R.id.selected_tags_view);
        selectedTagsView.setMoreTagsClickedListener(new MoreTagsClickListener(this));
        selectedTagsView.setTagClickListener(new TagRemoveListener(this));

        // Only map tags are shown at the start. Add-more is enabled while the map holds fewer tags
        // than maxSelectCount.
        selectedTagsView.addTags(selectedTagMap.values());
        selectedTagsView.setAddMoreEnabled(selectedTagMap.size() < maxSelectCount);

        // This is set after the base class has already logged events for the type from the
        // arguments.
        searchType = SearchType.TAG;
        EventLogger.onEvent("车友圈页面：发帖－添加标签－搜索标签");
    }

    /**
     * Empty, so this page never creates the load-more footer.
     */
    @Override
    protected void initBottomView(View bottomView) {
    }

    @Override
    protected boolean isInitialLoadEnabled() {
        return searchTagType != SearchTagType.AUTO_COMPLETE;
    }

    @Override
    protected lib.ui.framework.paging.list.adapter.PagingListAdapter<SearchItemModel> createAdapter() {
        // The adapter gets the shared selection map and the limit.
        return new cn.callalin.android.saturn.core.newly.search.mvp.SearchAdapter(selectedTagMap, maxSelectCount);
    }

    @Override
    protected cn.callalin.android.ui.framework.fetcher.PageFetcher<SearchItemModel> createFetcher() {
        return new TagSearchFetcher(this);
    }

    /**
     * Passing true runs doSearch with an empty query, which turns off paging. Passing false does
     * nothing.
     */
    public void resetSearch(boolean search) {
        if (search) {
            doSearch("");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is taken from the host only when it implements TagSearchCallback. Otherwise
        // it stays null and MoreTagsClickListener does nothing.
        if (context instanceof cn.callalin.android.saturn.core.newly.search.activity.TagSearchCallback) {
            this.tagSelectListener = (cn.callalin.android.saturn.core.newly.search.activity.TagSearchCallback) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicDataManager.getInstance().removeListener(tagListener);
        // The list is sent, not the map, so type 6 and type 7 tags from the arguments stay in the
        // replace edit.
        if (selectedTagMap != null && tagsChanged) {
            TopicDataManager.getInstance().dispatch(new EditTagListener.Event(
                    EditTagListener.EditMode.REPLACE, selectedTags));
        }
    }

    @Override
    protected void onSearchTextChanged(String query, boolean loadMore) {
        super.onSearchTextChanged(query, loadMore);
        // A load-more search switches any type other than MANAGE to AUTO_COMPLETE, and later
        // fetches send that type.
        if (loadMore && searchTagType != SearchTagType.MANAGE) {
            searchTagType = SearchTagType.AUTO_COMPLETE;
        }
    }

    public static SearchResultFragment newTagSearchInstance(Context context,
                                                            String searchKeyWord,
                                                            SelectedTagList selectedTagList,
                                                            String tagId,
                                                            int topicType,
                                                            String tagType,
                                                            ArrayList<String> notRemoveItems, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("extra.query", searchKeyWord);
        bundle.putString("__tag_id__", tagId);
        bundle.putInt("extra.topic.type", topicType);
        bundle.putString("extra.search.tag.type", tagType);
        bundle.putString("__from__", from);
        // The tag list and notRemoveItems go into the bundle only when they are non-null, and
        // readArguments copes when they are absent.
        if (selectedTagList != null) {
            bundle.putSerializable("extra.default.tags", selectedTagList);
        }
        if (notRemoveItems != null) {
            bundle.putStringArrayList("__not_remove_items__", notRemoveItems);
        }
        return (SearchTagFragment) instantiate(context, SearchTagFragment.class.getName(), bundle);
    }
}
