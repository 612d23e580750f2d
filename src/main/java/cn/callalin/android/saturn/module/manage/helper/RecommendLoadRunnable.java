/*
 * Blocking work meant to run off the UI thread: it fetches the topic's recommend list for its id,
 * type and location, then posts back to dismiss the loading dialog and either show the recommend
 * dialog with that list or toast the error.
 */
package cn.callalin.android.saturn.module.manage.helper;

import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.manager.RecommendListJsonData;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;

/**
 * Loads where the topic is recommended, then shows it; a failure is told.
 */
class RecommendLoadRunnable implements Runnable {
    final RecommendTopicTask task;
    final LoadingDialog dialog;

    RecommendLoadRunnable(RecommendTopicTask task, LoadingDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // Any exception from this request skips the success post entirely, so
            // showRecommendDialog only runs after a completed fetch.
            final List<RecommendListJsonData> list = CommentDialogHelper.managerApi.getRecommendList(task.topicId, task.topicType, task.location);
            ToastUtils.post(() -> {
                dialog.dismiss();
                task.showRecommendDialog(list);
            });
        } catch (final Exception e) {
            // The dialog is dismissed on this path too, so it never stays on screen after a
            // failure; the toast text comes from ExceptionUtils.describe.
            ErrorReporter.e(e);
            ToastUtils.post(() -> {
                dialog.dismiss();
                ToastUtils.showToast(ExceptionUtils.describe(e));
            });
        }
    }
}
