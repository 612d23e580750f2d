/*
 * Receives the tag editor's result. On REPLACE it passes the previously selected tags and the new
 * ones to CommentDialogHelper.updateTopicTags. In every mode it then unregisters itself.
 */
package cn.callalin.android.saturn.module.manage.helper;

import cn.callalin.android.saturn.core.newly.common.listener.EditTagListener;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class TagEditCallback extends EditTagListener {
    final TagFetchTask fetchTask;
    final List selectedTags;

    TagEditCallback(TagFetchTask fetchTask, List selectedTags) {
        this.fetchTask = fetchTask;
        this.selectedTags = selectedTags;
    }

    @Override
    public void onTagsEdited(EditMode mode, Collection<TagDetailJsonData> newTags) {
        if (mode == EditMode.REPLACE) {
            // A null previous list is replaced with an empty one, so every new tag counts as
            // added.
            CommentDialogHelper.updateTopicTags(fetchTask.activity, fetchTask.topicId,
                    selectedTags == null ? new ArrayList<TagDetailJsonData>() : selectedTags,
                    newTags, fetchTask.tagCallback, fetchTask.pageLocation);
        }
        // The static reference is cleared and the listener removed in every mode, so a later edit
        // does not reach this callback.
        CommentDialogHelper.editTagListener = null;
        TopicDataManager.getInstance().removeListener(this);
    }
}
