/*
 * Applies tag edits from the tag editor to the info presenter. It updates the tag map, keyed by
 * each tag's toString, and the shown tags, then refreshes the tag views. It saves the changed tags
 * and counts edits, so that the first one triggers onFirstTagEdited.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import cn.callalin.android.saturn.module.common.tag.storage.TagStorage;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.Collection;

/**
 * TagEditListener
 * 功能描述：标签展示
 */

class TagEditListener extends EditTagListener {

    final NewTopicInfoPresenter presenter;
    TagEditListener(NewTopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagsChanged(EditMode editMode, Collection<TagDetailJsonData> tags) {
        switch (editMode) {
            case ADD:
                for (TagDetailJsonData tag : tags) {
                    presenter.tagMap.put(tag.toString(), tag);
                    // Tags of type 6 or 7 go into the map but are not shown in the tag view.
                    if (tag.getTagType() != 6L && tag.getTagType() != 7L) {
                        presenter.view.getTags().addTag(tag);
                    }
                }
                presenter.onTagsUpdated();
                break;
            case REMOVE:
                // Removal skips onTagsUpdated, unlike ADD and REPLACE.
                presenter.view.getTags().removeTags(tags);
                for (TagDetailJsonData tag : tags) {
                    presenter.tagMap.remove(tag.toString());
                }
                break;
            case REPLACE:
                // Every currently mapped tag is removed from the view before the map is cleared
                // and refilled.
                presenter.view.getTags().removeTags(presenter.tagMap.values());
                presenter.tagMap.clear();
                for (TagDetailJsonData tag : tags) {
                    presenter.tagMap.put(tag.toString(), tag);
                    if (tag.getTagType() != 6L && tag.getTagType() != 7L) {
                        presenter.view.getTags().addTag(tag);
                    }
                }
                presenter.onTagsUpdated();
                break;
        }
        presenter.updateTagViews();
        // Saves only the tags passed to this call, not the whole map.
        TagStorage.saveTags(tags);
        presenter.tagEditCount++;
        // Fires only when the counter is 1 after this increment.
        if (presenter.tagEditCount == 1) {
            presenter.onFirstTagEdited();
        }
    }
}
