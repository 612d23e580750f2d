/*
 * Syncs a topic's tags with the server by comparing the old and new tag collections. Each old tag
 * missing from the new set gets a delete request, and each new tag missing from the old set gets
 * an add request, one request per tag. Afterwards TagSyncFinishRunnable is posted with the added
 * and removed lists, so it can close the dialog and notify the callback.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.ProgressDialog;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class TagDiffRunnable implements Runnable {
    final Collection newTags;
    final Collection oldTags;
    final long topicId;
    final PageLocationData pageLocation;
    final ProgressDialog dialog;
    final TagChangeCallback tagCallback;

    TagDiffRunnable(Collection newTags, Collection oldTags, long topicId, PageLocationData pageLocation, ProgressDialog dialog, TagChangeCallback tagCallback) {
        this.newTags = newTags;
        this.oldTags = oldTags;
        this.topicId = topicId;
        this.pageLocation = pageLocation;
        this.dialog = dialog;
        this.tagCallback = tagCallback;
    }

    @Override
    public void run() {
        List<TagDetailJsonData> addedTags = new ArrayList<>();
        List<TagDetailJsonData> removedTags = new ArrayList<>();
        // If newTags is empty, neither loop runs and the finish runnable still receives two empty
        // lists. An empty selection therefore removes nothing.
        if (CollectionUtils.isNotEmpty(newTags)) {
            // 逐一获取被删除的tag
            for (Object item : oldTags) {
                TagDetailJsonData tag = (TagDetailJsonData) item;
                // Membership is tested with contains, so the result depends on how
                // TagDetailJsonData defines equality. For example, old {A,B} and new {B,C} removes
                // A and adds C.
                if (!newTags.contains(tag)) {
                    // list包含删除的tag
                    removedTags.add(tag);
                    CommentDialogHelper.requestTopicTag("/api/open/manage/topic/del-topic-tag.htm", topicId, tag.getTagId(), pageLocation);
                }
            }
            // 逐一获取增加的tag
            for (Object item : newTags) {
                TagDetailJsonData tag = (TagDetailJsonData) item;
                if (!oldTags.contains(tag)) {
                    addedTags.add(tag);
                    CommentDialogHelper.requestTopicTag("/api/open/manage/topic/add-topic-tag.htm", topicId, tag.getTagId(), pageLocation);
                }
            }
        }
        // This is posted only after every request has been issued in sequence, so the callback
        // sees the complete diff.
        ToastUtils.post(new TagSyncFinishRunnable(this, addedTags, removedTags));
    }
}
