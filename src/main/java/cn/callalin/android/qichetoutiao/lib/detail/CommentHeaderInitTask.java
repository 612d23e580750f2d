/*
 * Loads the comment header data in run(), then posts a CommentHeaderRefreshRunnable so the like
 * state is redrawn afterwards.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

class CommentHeaderInitTask implements Runnable {

    final VideoDetailCommentHeaderView headerView;

    CommentHeaderInitTask(VideoDetailCommentHeaderView commentHeaderView) {
        this.headerView = commentHeaderView;
    }

    @Override
    public void run() {
        // The refresh is posted only after loading returns, so updateLikeState sees the loaded
        // data.
        headerView.loadHeaderData();
        // 更新
        ToastUtils.post(new CommentHeaderRefreshRunnable(this));
    }
}
