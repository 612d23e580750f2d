/*
 * Applies tag edits to the publish presenter's selected tags, keyed by each tag's string form. It
 * then refreshes the tag display and saves the edited tags through TagStorage.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import cn.callalin.android.saturn.module.common.tag.storage.TagStorage;
import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.Collection;

class TagEditListener extends EditTagListener {
    final TopicPublishPresenter owner;

    TagEditListener(TopicPublishPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onTagsEdited(EditMode mode, Collection<TagDetailJsonData> tagList) {
        switch (mode) {
            case REMOVE:
                for (TagDetailJsonData tagDetailJsonData : tagList) {
                    // Removal matches by toString, so a tag is removed only when its string form
                    // equals a stored key.
                    owner.selectedTags.remove(tagDetailJsonData.toString());
                }
                break;
            case REPLACE:
                // No break here: REPLACE clears the selection and then falls into the ADD loop, so
                // the new list becomes the whole selection.
                owner.selectedTags.clear();
            case ADD:
                for (TagDetailJsonData tagDetailJsonData : tagList) {
                    // Tags with the same string form overwrite one another instead of being stored
                    // twice.
                    owner.selectedTags.put(tagDetailJsonData.toString(), tagDetailJsonData);
                }
                break;
        }
        owner.refreshTags();
        // Saves only the tags passed in this edit, whatever the mode, REMOVE included.
        TagStorage.saveTags(tagList);
    }
}
