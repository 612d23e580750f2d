/*
 * Job for LoadingDialogTask that reports the parent listener's comment with the reason string at
 * the clicked index. The index must lie within the reasons list, and any exception from the API
 * call goes up to the task.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.saturn.module.api.CommentApi;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;

class ReportCommentTask implements LoadingDialogTask.LoadingJob {
    final ReportItemClickListener parent;
    final int index;

    ReportCommentTask(ReportItemClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void doLoading() throws Exception {
        new CommentApi().reportComment(parent.commentId, (String) parent.reasons.get(index));
    }
}
