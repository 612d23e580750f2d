/*
 * Saves a batch of articles in one step: run stores the list through the ArticleManager singleton,
 * reports an article event with value 1 for the given article, then posts a MarkReadTask.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

final class ArticleSaveTask implements Runnable {
    final List articles;
    final ArticleEntity article;

    ArticleSaveTask(List list, ArticleEntity articleEntity) {
        this.articles = list;
        this.article = articleEntity;
    }

    @Override
    public void run() {
        ArticleManager.getInstance().saveArticles(articles);
        EventUtil.onArticleEvent(article.getArticleId(), 1);
        // The read flag is set only after saveArticles and the event call return, in a separately
        // posted task that reads this task's article field.
        ToastUtils.post(new MarkReadTask(this));
    }
}
