/*
 * Fetches the manage actions available for a topic or a comment. When the list has items, it posts
 * NotifyResultRunnable to show them. That runnable reads this object's fields back, so the ids,
 * the activity and the dialog helper travel through here.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.manager.ManagerDialogHelper;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.model.DynamicManageItemData;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

final class FetchListRunnable implements Runnable {
    final boolean useTopicId;
    final long topicId;
    final PageLocationData pageLocation;
    final long commentId;
    final ManagerDialogHelper dialogHelper;
    final Activity activity;

    FetchListRunnable(boolean useTopicId, long topicId, PageLocationData pageLocation, long commentId, ManagerDialogHelper dialogHelper, Activity activity) {
        this.useTopicId = useTopicId;
        this.topicId = topicId;
        this.pageLocation = pageLocation;
        this.commentId = commentId;
        this.dialogHelper = dialogHelper;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            List<DynamicManageItemData> managerList;
            // useTopicId selects the lookup: true queries by topicId and false queries by
            // commentId. The other id is still kept for the result runnable.
            if (useTopicId) {
                managerList = CommentDialogHelper.managerApi.getTopicManageItems(topicId, pageLocation);
            } else {
                managerList = CommentDialogHelper.managerApi.getCommentManageItems(commentId, pageLocation);
            }
            // When the list is empty, nothing is posted and no dialog appears.
            if (CollectionUtils.isNotEmpty(managerList)) {
                ToastUtils.post(new NotifyResultRunnable(this, managerList));
            }
        } catch (Exception e) {
            // Any exception from the API call is reported and then swallowed, so the user sees no
            // dialog.
            ErrorReporter.e(e);
        }
    }
}
