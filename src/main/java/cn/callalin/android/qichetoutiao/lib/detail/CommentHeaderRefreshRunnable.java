/*
 * Posted by CommentHeaderInitTask; it refreshes the like state of that task's header view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class CommentHeaderRefreshRunnable implements Runnable {

    final CommentHeaderInitTask initTask;

    CommentHeaderRefreshRunnable(CommentHeaderInitTask commentHeaderInitTask) {
        initTask = commentHeaderInitTask;
    }

    @Override
    public void run() {
        // 刷新ui
        initTask.headerView.updateLikeState();
    }
}
