/*
 * Fetches an article's detail through ArticleApi and relays each request lifecycle callback to the
 * ApiCallback given at construction. The id, source and category are fixed when the object is
 * built, and request() reads only those three values. Each lifecycle override except success calls
 * its super implementation first and then forwards to get().
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.api.callback.ApiCallback;
import cn.callalin.android.core.api.callback.WeakApiCallback;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;

public class ArticleApiRequest extends WeakApiCallback<ApiCallback, ArticleEntity> {
    /**
     * These three values are passed unchanged to getArticleDetail by request().
     */
    private final long articleId;
    private final String source;
    private final String categoryId;

    public ArticleApiRequest(ApiCallback apiCallback, long articleId, String source, String categoryId) {
        super(apiCallback);
        this.articleId = articleId;
        this.source = source;
        this.categoryId = categoryId;
    }

    /**
     * Unlike the other overrides, success skips the super call and casts get() to ApiCallback
     * before forwarding the entity.
     */
    @Override
    public void onApiSuccess(ArticleEntity articleEntity) {
        ((ApiCallback) get()).onApiSuccess(articleEntity);
    }

    @Override
    public void onApiFailure(Exception exc) {
        // The super handling runs before the wrapped callback is told; the same order is kept in
        // onApiFinished and onApiStarted.
        super.onApiFailure(exc);
        get().onApiFailure(exc);
    }

    @Override
    public void onApiFinished() {
        super.onApiFinished();
        get().onApiFinished();
    }

    @Override
    public void onApiStarted() {
        super.onApiStarted();
        get().onApiStarted();
    }

    @Override
    public ArticleEntity request() throws Exception {
        // A fresh ArticleApi is built on every call, so no client state carries over between
        // requests.
        return new ArticleApi().getArticleDetail(this.articleId, this.source, this.categoryId);
    }
}
