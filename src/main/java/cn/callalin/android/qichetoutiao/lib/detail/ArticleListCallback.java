/*
 * Delivers related articles from the comment header to the video fragment. They are bound to the
 * list panel at once if it exists; otherwise they are held on the fragment until a successful
 * article load binds them.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

class ArticleListCallback implements VideoDetailCommentHeaderView.RelatedArticlesListener {
    final VideoNewsFragment videoFragment;

    ArticleListCallback(VideoNewsFragment videoNewsFragment) {
        this.videoFragment = videoNewsFragment;
    }

    @Override
    public void onRelatedArticlesLoaded(List<ArticleListEntity> list) {
        if (this.videoFragment.videoListPanel != null) {
            this.videoFragment.videoListPanel.bindArticles(list, this.videoFragment);
        } else {
            // Keep the list until the panel exists
            this.videoFragment.articleList = list;
        }
    }
}
