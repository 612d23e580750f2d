/*
 * Opens the article with the id given at construction when the follow control in the image gallery
 * is tapped.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.bind.ArticleBindHandler;
import cn.callalin.android.qichetoutiao.lib.bind.BindHandler;

class FollowClickListener implements View.OnClickListener {
    final long articleId;
    final ImageGallery owner;

    FollowClickListener(ImageGallery owner, long articleId) {
        this.owner = owner;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View view) {
        BindHandler m = new ArticleBindHandler(this.articleId);
        // If ArticleBindHandler cannot handle this article, the article is opened through
        // OpenWithToutiaoManager instead, using the application context from CallalinConfig and a
        // fixed source tag.
        if (m.canHandle()) {
            m.handle();
        } else {
            OpenWithToutiaoManager.openArticle(CallalinConfig.getContext(), this.articleId, "moon473");
        }
    }
}
