/*
 * Removes a tapped selected tag from the tag view and from the presenter's tag map, where it is
 * keyed by its toString, then refreshes the tag views.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import cn.callalin.android.saturn.core.newly.search.widget.SelectedTagsView;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * SelectedTagRemoveListener
 * 功能描述：点击已选标签时移除可删除的标签
 */

class SelectedTagRemoveListener implements SelectedTagsView.OnTagClickListener {

    final NewTopicInfoPresenter presenter;
    SelectedTagRemoveListener(NewTopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagClick(TagDetailJsonData tag) {
        // Taps on tags that are not removable are ignored.
        if (tag.isRemovable()) {
            presenter.view.getTags().removeTag(tag);
            presenter.tagMap.remove(tag.toString());
            presenter.updateTagViews();
        }
    }
}
