/*
 * Turns a tap in the report-reason dialog into a report request. It takes the current activity and
 * runs a ReportCommentTask behind a loading dialog with progress, success and failure texts. The
 * task reads commentId and reasons back from this listener.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.app.Activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.ui.ListDialog;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;

import java.util.List;

final class ReportItemClickListener implements ListDialog.ItemClickListener {
    final long commentId;
    /**
     * Holds the same Strings, in the same order, as the dialog items, so a click index picks its
     * reason directly.
     */
    final List reasons;

    ReportItemClickListener(long commentId, List reasons) {
        this.commentId = commentId;
        this.reasons = reasons;
    }

    @Override
    public void onItemClicked(int index) {
        Activity activity = CallalinConfig.getCurrentActivity();
        // Without a current activity the tap is dropped and no report is sent.
        if (activity == null) {
            return;
        }
        LoadingDialogTask task = new LoadingDialogTask(activity);
        task.execute(
                new ReportCommentTask(this, index),
                "\u6b63\u5728\u4e3e\u62a5",
                "\u4e3e\u62a5\u6210\u529f",
                "\u7f51\u7edc\u4e0d\u7ed9\u529b"); // 网络不给力
    }
}
