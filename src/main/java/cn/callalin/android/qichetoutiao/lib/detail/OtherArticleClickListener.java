/*
 * Opens an article tapped in a horizontal list of other articles, taking the entity from the
 * clicked item's tag.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.views.CommonHorizontalView;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

class OtherArticleClickListener implements CommonHorizontalView.OnItemClickListener {
    final RelatedContentFragment.OtherArticlesBinder parent;
    final long excludeArticleId;

    OtherArticleClickListener(RelatedContentFragment.OtherArticlesBinder parent, long excludeArticleId) {
        this.parent = parent;
        this.excludeArticleId = excludeArticleId;
    }

    @Override
    public void onItemClick(Object tag, View view, int position) {
        ArticleListEntity item = (ArticleListEntity) tag;
        // Null tags are ignored. So is the article whose id equals excludeArticleId: tapping it
        // does nothing, while every other article opens through UrlOpenUtils.
        if (item != null && item.getArticleId() != excludeArticleId) {
            UrlOpenUtils.openArticle(CallalinConfig.getContext(), item);
        }
    }
}
