/*
 * Sends one removeRecommend request per unticked place and keeps going past failures. It then
 * posts one result: the dialog is dismissed, a toast shows success or the last error caught, and
 * the task's callback, when set, hears onSuccess or onFail.
 */
package cn.callalin.android.saturn.module.manage.helper;

import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.manager.RecommendListJsonData;
import cn.callalin.android.saturn.core.refactor.manager.model.RecommendItem;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;

/**
 * Takes the topic off the places unticked, one request each, then tells the task's callback.
 */
class RecommendUpdateRunnable implements Runnable {
    final RecommendTopicTask task;
    final List<RecommendItem<RecommendListJsonData>> deleteItems;
    final LoadingDialog dialog;

    RecommendUpdateRunnable(RecommendTopicTask task, List<RecommendItem<RecommendListJsonData>> deleteItems, LoadingDialog dialog) {
        this.task = task;
        this.deleteItems = deleteItems;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Exception error = null;
        // Example: with three items where the second request fails, the first and third are still
        // removed, and the second's error is the one reported.
        for (RecommendItem<RecommendListJsonData> item : deleteItems) {
            try {
                CommentDialogHelper.managerApi.removeRecommend(task.topicId, item.getData().getRecommendId(), task.location);
            } catch (Exception e) {
                ErrorReporter.e(e);
                error = e;
            }
        }
        // Copied into a final variable because error is reassigned inside the loop, so the lambda
        // cannot capture it directly.
        final Exception failure = error;
        ToastUtils.post(() -> {
            dialog.dismiss();
            // An empty list sends no request and still reports "修改成功" followed by onSuccess.
            ToastUtils.showToast(failure == null ? "修改成功" : ExceptionUtils.describe(failure));
            if (task.callback != null) {
                if (failure == null) {
                    task.callback.onSuccess();
                } else {
                    task.callback.onFail();
                }
            }
        });
    }
}
