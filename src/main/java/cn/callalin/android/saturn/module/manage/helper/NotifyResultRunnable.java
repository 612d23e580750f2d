/*
 * Takes a fetched manage-action list from FetchListRunnable and shows it with
 * CommentDialogHelper.showManageItems, using that fetch's ids, activity and dialog helper.
 */
package cn.callalin.android.saturn.module.manage.helper;

import java.util.List;

class NotifyResultRunnable implements Runnable {
    final List tagList;
    final FetchListRunnable fetchTask;

    NotifyResultRunnable(FetchListRunnable fetchTask, List tagList) {
        this.fetchTask = fetchTask;
        this.tagList = tagList;
    }

    @Override
    public void run() {
        CommentDialogHelper.showManageItems(tagList, fetchTask.dialogHelper, fetchTask.topicId, fetchTask.commentId, fetchTask.activity);
    }
}
