/*
 * BindHandler that opens a fixed article id in the bound app; it reports it can handle the request
 * only while OpenWithToutiaoManager finds the app bound.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;

/**
 * Opens one article in the bound app.
 */
public class ArticleBindHandler implements BindHandler {
    private final long articleId;

    public ArticleBindHandler(long articleId) {
        this.articleId = articleId;
    }

    @Override
    public boolean canHandle() {
        return OpenWithToutiaoManager.isBound(CallalinConfig.getContext());
    }

    @Override
    public void handle() {
        OpenWithToutiaoManager.openArticle(CallalinConfig.getContext(), articleId, null);
    }
}
