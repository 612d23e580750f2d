/*
 * Shows the related-articles section of the detail view. It makes the divider and heading visible,
 * stores the list as the tag of the content layout and hands it to showRelatedArticles.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;
import android.widget.LinearLayout;

import cn.callalin.android.qichetoutiao.lib.R;

import java.util.List;

class RelatedArticlesShower implements Runnable {
    final NewsDetailView detailView;
    final List relatedArticles;

    RelatedArticlesShower(NewsDetailView detailView, List relatedArticles) {
        this.detailView = detailView;
        this.relatedArticles = relatedArticles;
    }

    @Override
    public void run() {
        // Nothing is shown once the detail view is destroyed.
        if (detailView.isDestroyed()) {
            return;
        }
        detailView.findViewById(R.id.toutiao__divider_related).setVisibility(View.VISIBLE);
        detailView.findViewById(R.id.news_details_text_article_related).setVisibility(View.VISIBLE);
        // The layout is also kept in the detail view's field, and its tag carries the list for
        // later readers.
        detailView.relatedArticlesLayout = (LinearLayout) detailView.findViewById(R.id.news_details_article_related_content);
        detailView.relatedArticlesLayout.setTag(relatedArticles);
        detailView.showRelatedArticles(relatedArticles);
    }
}
