/*
 * Defers recording of one article id: the constructor captures the id, and run passes it to
 * ArticleRecorder.record on whatever thread executes the task.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.data.record.ArticleRecorder;

class ArticleIdTask implements Runnable {
    final VideoDetailFragment fragment;
    final long articleId;

    ArticleIdTask(VideoDetailFragment fragment, long articleId) {
        this.fragment = fragment;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        ArticleRecorder.record(articleId);
    }
}
