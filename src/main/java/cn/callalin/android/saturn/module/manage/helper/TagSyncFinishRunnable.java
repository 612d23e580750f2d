/*
 * Finishes a tag sync posted by TagDiffRunnable. It dismisses that runnable's progress dialog,
 * then passes the added and removed tag lists to the change callback if one was given.
 */
package cn.callalin.android.saturn.module.manage.helper;

import java.util.List;

class TagSyncFinishRunnable implements Runnable {
    final List addedTags;
    final List removedTags;
    final TagDiffRunnable diffRunnable;

    TagSyncFinishRunnable(TagDiffRunnable diffRunnable, List addedTags, List removedTags) {
        this.diffRunnable = diffRunnable;
        this.addedTags = addedTags;
        this.removedTags = removedTags;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it closes even when there is no callback.
        diffRunnable.dialog.dismiss();
        // 通知修改
        if (diffRunnable.tagCallback != null) {
            diffRunnable.tagCallback.onTagsChanged(addedTags, removedTags);
        }
    }
}
