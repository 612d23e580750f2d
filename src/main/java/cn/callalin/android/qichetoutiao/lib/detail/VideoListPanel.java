/*
 * Binds the row of related videos under the player. It hides the loading view, shows the row only
 * when there are articles, and routes a tap to the listener's loadArticle with the tapped
 * article's id.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.VideoSelectHelper;
import cn.callalin.android.qichetoutiao.lib.news.views.CommonHorizontalView;

import java.util.List;

/**
 * The row of related videos under the player; picking one plays it in place.
 */
class VideoListPanel {
    private final View loading;
    private final CommonHorizontalView list;

    VideoListPanel(View root) {
        loading = root.findViewById(R.id.news_details_loading);
        list = root.findViewById(R.id.toutiao__video_related_list);
    }

    void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    void bindArticles(List<ArticleListEntity> articles, VideoSelectHelper.OnVideoSelectListener listener) {
        hideLoading();
        // An empty list hides the row; articles must not be null.
        list.setVisibility(articles.isEmpty() ? View.GONE : View.VISIBLE);
        // Each tag is taken to be an ArticleListEntity.
        list.setData(articles, (tag, view, position) -> listener.loadArticle(((ArticleListEntity) tag).getArticleId()));
        // When the listener is the page fragment, the same list also goes to the player as its
        // end-of-video offer.
        if (listener instanceof VideoNewsBaseFragment) {
            ((VideoNewsBaseFragment) listener).onRelatedVideos(articles);
        }
    }
}
