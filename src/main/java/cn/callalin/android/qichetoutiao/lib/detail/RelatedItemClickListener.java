/*
 * Handles taps on a horizontal related-articles list. The tapped object is cast to
 * ArticleListEntity and opened through the holder's header view. Nothing happens when the object
 * is null or has the same article id as the one given at construction, so tapping the article
 * already shown does nothing.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.views.CommonHorizontalView;

class RelatedItemClickListener implements CommonHorizontalView.OnItemClickListener {
    final long articleId;
    final VideoDetailCommentHeaderView.RelatedArticlesHolder owner;

    RelatedItemClickListener(VideoDetailCommentHeaderView.RelatedArticlesHolder owner, long articleId) {
        this.owner = owner;
        this.articleId = articleId;
    }

    @Override
    public void onItemClick(Object object, View view, int index) {
        ArticleListEntity articleListEntity = (ArticleListEntity) object;
        if (articleListEntity != null && articleListEntity.getArticleId() != this.articleId) {
            this.owner.headerView.openArticle(articleListEntity);
        }
    }
}
