/*
 * Opens comment management through CommentDialogHelper.manageComment for the stored comment, topic
 * and page location.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;

final class TopicOptionClickListener implements ListDialog.ItemClickListener {
    final Activity activity;
    final long commentId;
    final long topicId;
    final PageLocationData pageLocation;

    TopicOptionClickListener(Activity activity, long commentId, long topicId, PageLocationData pageLocation) {
        this.activity = activity;
        this.commentId = commentId;
        this.topicId = topicId;
        this.pageLocation = pageLocation;
    }

    @Override
    public void onItemClicked(int position) {
        // position is not read, so every row of the dialog that owns this listener leads to the
        // same management flow.
        CommentDialogHelper.manageComment(activity, commentId, topicId, pageLocation);
    }
}
