/*
 * Marks the article held by an ArticleSaveTask as read, by its id, through ArticleReadStateHelper
 * when run. ArticleSaveTask posts it after saving.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.adapter.ArticleReadStateHelper;

class MarkReadTask implements Runnable {
    final ArticleSaveTask task;

    MarkReadTask(ArticleSaveTask articleSaveTask) {
        this.task = articleSaveTask;
    }

    @Override
    public void run() {
        ArticleReadStateHelper.setRead(task.article.getArticleId(), true);
    }
}
