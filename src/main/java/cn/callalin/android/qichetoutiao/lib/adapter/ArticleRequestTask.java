/*
 * Runs off the UI thread to report one article to ArticleApi, using the entity's article id and
 * the adapter's configured category id.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

class ArticleRequestTask implements Runnable {
    final ArticleListAdapter adapter;
    final ArticleListEntity entity;

    ArticleRequestTask(ArticleListAdapter adapter, ArticleListEntity articleListEntity) {
        this.adapter = adapter;
        this.entity = articleListEntity;
    }

    public void run() {
        try {
            // Any exception from the request is caught and dropped, so the runnable never throws
            // to whoever runs it.
            new ArticleApi().requestArticle(this.entity.getArticleId(), this.adapter.config.categoryId);
        } catch (Exception e) {
        }
    }
}
