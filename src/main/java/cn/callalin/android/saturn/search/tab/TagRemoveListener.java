/*
 * Handles taps on selected tags. A removable tag leaves the view, and a removal event is
 * dispatched, which TagSelectionListener applies to the fragment's list and map.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.saturn.core.newly.common.listener.TagChangedListener;
import cn.callalin.android.saturn.core.newly.search.widget.SelectedTagsView;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

class TagRemoveListener implements SelectedTagsView.OnTagClickListener {
    final SearchTagFragment fragment;

    TagRemoveListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TagDetailJsonData tag) {
        // Tags that are not removable ignore the tap.
        if (tag.isRemovable()) {
            fragment.selectedTagsView.removeTag(tag);
            TopicDataManager.getInstance().dispatch(new TagChangedListener.Event(tag, false));
        }
    }
}
