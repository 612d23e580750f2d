package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * Applies tag changed events to the tag fragment's selection, keeping the list, the map and the
 * selected tags view in step.
 */
class TagSelectionListener extends cn.callalin.android.saturn.core.newly.common.listener.TagChangedListener {
    final SearchTagFragment fragment;

    TagSelectionListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagChanged(TagDetailJsonData tag, boolean add) {
        if (add) {
            fragment.selectedTags.add(tag);
            fragment.selectedTagsView.addTag(tag);
            fragment.selectedTagMap.put(tag.toString(), tag);
        } else {
            fragment.selectedTags.remove(tag);
            fragment.selectedTagsView.removeTag(tag);
            fragment.selectedTagMap.remove(tag.toString());
        }
        // The limit is checked against the list size. Every event, add or remove, marks the
        // selection as changed for onDestroy.
        fragment.selectedTagsView.setAddMoreEnabled(fragment.selectedTags.size() < fragment.maxSelectCount);
        fragment.tagsChanged = true;
    }
}
