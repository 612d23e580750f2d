/*
 * Click listener for one related photo-set item in the article detail fragment. It looks up the
 * entity at its fixed position in the list. It then either opens the entity through
 * OpenWithToutiaoManager or logs analytics and launches the in-app photo activity.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.api.ApiStatistics;
import cn.callalin.android.qichetoutiao.lib.bind.ArticleOpenCallback;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.photo.PhotoActivity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

class PhotoClickListener implements View.OnClickListener {
    final ArticleDetailFragment outer;
    final List articleList;
    final int position;
    final ArticleOpenCallback val$callback;

    PhotoClickListener(ArticleDetailFragment n, List list, int i, ArticleOpenCallback pVar) {
        this.outer = n;
        this.articleList = list;
        this.position = i;
        this.val$callback = pVar;
    }

    @Override
    public void onClick(View view) {
        // The list and position are fixed at creation, so the list must still hold that position
        // when the item is clicked.
        ArticleListEntity articleListEntity = (ArticleListEntity) this.articleList.get(this.position);
        // A null callback, or one that declines the entity, leads to the photo viewer, with the
        // category id passed as a string.
        if (this.val$callback == null || !this.val$callback.shouldOpenWithToutiao(articleListEntity)) {
            EventUtil.onEvent("文章-文章详情-相关图集-内容点击总次数");
            ApiStatistics.markRelatedClick();
            PhotoActivity.launch(this.outer.getActivity(), articleListEntity.getArticleId(), articleListEntity.getCommentCount().intValue(), "" + articleListEntity.getCategoryId(), ArticleDetailFragment.class);
            return;
        }
        // Otherwise the article is opened with its id, type and a fixed source code.
        OpenWithToutiaoManager.openArticle(CallalinConfig.getContext(), articleListEntity.getArticleId(), articleListEntity.getType().intValue(), "moon485");
    }
}
