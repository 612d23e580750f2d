/*
 * Opens the topic option dialog through CommentDialogHelper.showOptionDialog, passing the stored
 * activity, topic holder and page location.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;

final class ManageOptionListener implements ListDialog.ItemClickListener {
    final CommentDialogHelper.TopicHolder topicHolder;
    final PageLocationData pageLocation;
    final Activity activity;

    ManageOptionListener(Activity activity, CommentDialogHelper.TopicHolder topicHolder, PageLocationData pageLocation) {
        this.activity = activity;
        this.topicHolder = topicHolder;
        this.pageLocation = pageLocation;
    }

    @Override
    public void onItemClicked(int position) {
        // position is not read, so every row of the owning dialog leads to the same option dialog.
        CommentDialogHelper.showOptionDialog(activity, topicHolder, pageLocation);
    }
}
