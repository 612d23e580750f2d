/*
 * Submits a topic action with a reason. The tapped row supplies the reason text, and the action
 * value comes from the option chosen earlier.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;

import java.util.List;

final class ReasonConfirmListener implements ListDialog.ItemClickListener {
    final List options;
    final CommentDialogHelper.TopicHolder topicHolder;
    final PageLocationData pageLocation;
    final Activity activity;

    ReasonConfirmListener(Activity activity, CommentDialogHelper.TopicHolder topicHolder, PageLocationData pageLocation, List options) {
        this.activity = activity;
        this.topicHolder = topicHolder;
        this.pageLocation = pageLocation;
        this.options = options;
    }

    @Override
    public void onItemClicked(int position) {
        // selectedOption is static state that SelectedOptionListener sets before it opens this
        // reason dialog. Indexing optionValues with it therefore relies on that option tap having
        // happened first.
        CommentDialogHelper.submitWithReason(activity, topicHolder.topicData.getTopicId(), pageLocation,
                ((ListDialog.ItemData) options.get(position)).text, CommentDialogHelper.optionValues[CommentDialogHelper.selectedOption]);
    }
}
