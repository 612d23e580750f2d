/*
 * Loads one we-media author's profile and paged article list; the author id fixed at construction
 * goes into every request.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.entity.WeMediaEntity;

import java.util.List;

/**
 * A we-media author's page and articles.
 */
public class WeMediaArticleApi extends NewsBaseApi {
    private final long weMediaId;

    public WeMediaArticleApi(long weMediaId) {
        this.weMediaId = weMediaId;
    }

    public WeMediaEntity getWeMedia() throws Exception {
        return httpGetData(path("we-media", "weMediaId", weMediaId), WeMediaEntity.class);
    }

    /** tagId -1: every tag. */
    public List<ArticleListEntity> getArticleList(String labelName, String cursor, int limit, int requestMode, long tagId) throws Exception {
        // A tagId of 0 or below becomes null, so path() leaves it out: tagId -1 sends no tagId,
        // while tagId 7 sends tagId=7. A null labelName or cursor is left out the same way.
        return httpGet(path("article-list", "weMediaId", weMediaId, "label", labelName, "cursor", cursor, "limit", limit,
                "mode", requestMode, "tagId", tagId > 0 ? tagId : null)).getDataArray(ArticleListEntity.class);
    }
}
