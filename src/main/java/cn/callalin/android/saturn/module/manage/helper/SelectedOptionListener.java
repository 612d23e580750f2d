/*
 * Stores the index of the tapped option row in the static CommentDialogHelper.selectedOption, then
 * opens the reason dialog, where ReasonConfirmListener reads that index back.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;

final class SelectedOptionListener implements ListDialog.ItemClickListener {
    final CommentDialogHelper.TopicHolder topicHolder;
    final PageLocationData pageLocation;
    final Activity activity;

    SelectedOptionListener(Activity activity, CommentDialogHelper.TopicHolder topicHolder, PageLocationData pageLocation) {
        this.activity = activity;
        this.topicHolder = topicHolder;
        this.pageLocation = pageLocation;
    }

    @Override
    public void onItemClicked(int position) {
        // This must be set before showReasonDialog is called, because the later tap on a reason
        // looks up optionValues by this index.
        CommentDialogHelper.selectedOption = position;
        CommentDialogHelper.showReasonDialog(activity, topicHolder, pageLocation);
    }
}
