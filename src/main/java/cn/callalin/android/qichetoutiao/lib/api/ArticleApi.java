package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.entity.AllTopicsEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Channels, article lists and article details.
 */
public class ArticleApi extends NewsBaseApi {

    public List<CategoryEntity> getCategoryList() throws Exception {
        return httpGet(path("category-list")).getDataArray(CategoryEntity.class);
    }

    /**
     * One page of a list, older than cursor (null: the newest). filter names what the list holds:
     * categoryId, labelId, serialId, keyword, subscribed; more name/value pairs may follow.
     */
    public List<ArticleListEntity> getArticleList(String filter, Object value, String cursor, int limit, Object... more) throws Exception {
        Object[] params = Arrays.copyOf(new Object[]{filter, value, "cursor", cursor, "limit", limit}, 6 + more.length);
        System.arraycopy(more, 0, params, 6, more.length);
        return httpGet(path("article-list", params)).getDataArray(ArticleListEntity.class);
    }

    public ArticleEntity getArticleDetail(long articleId, String source, String categoryId) throws Exception {
        return httpGetData(path("article-detail", "articleId", articleId, "source", source, "categoryId", categoryId), ArticleEntity.class);
    }

    public AllTopicsEntity getTopics(long categoryId) throws Exception {
        return httpGetData(path("topics", "categoryId", categoryId), AllTopicsEntity.class);
    }

    /** Counts one read of the article. */
    public void requestArticle(long articleId, long categoryId) throws Exception {
        httpPost(path("article-read"), params("articleId", articleId, "categoryId", categoryId));
    }

    public static void onRelatedVideoClick() {
        EventUtil.onEvent("相关视频点击");
    }
}
