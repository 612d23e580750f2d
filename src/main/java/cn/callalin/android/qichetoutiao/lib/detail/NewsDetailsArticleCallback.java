/*
 * Maps article-load callbacks onto the news detail activity. Start shows loading, failure shows
 * the load error, and success hands the entity to onArticleLoaded. Finish does nothing, and
 * isDestroyed reports the activity's destroyed flag.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.api.callback.ApiCallback;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;

class NewsDetailsArticleCallback implements ApiCallback<ArticleEntity> {

    final NewsDetailsActivity activity;

    NewsDetailsArticleCallback(NewsDetailsActivity newsDetailsActivity) {
        this.activity = newsDetailsActivity;
    }

    @Override
    public void onApiFailure(Exception exc) {
        activity.showLoadError();
    }

    /**
     * Intentionally empty; the loading or error state is replaced only by the success or failure
     * handlers.
     */
    @Override
    public void onApiFinished() {
    }

    @Override
    public void onApiStarted() {
        activity.showLoading();
    }

    @Override
    public void onApiSuccess(ArticleEntity articleEntity) {
        activity.onArticleLoaded(articleEntity);
    }

    @Override
    public boolean isDestroyed() {
        // Reads the field directly, so it reflects the flag at the moment of the call.
        return activity.destroyed;
    }
}
