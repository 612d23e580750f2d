package cn.callalin.android.qichetoutiao.lib.api;

import java.util.List;

/**
 * The ids of the articles that must open here, never in a bound app.
 */
public class JiakaoNoBindArticleIdApi extends NewsBaseApi {
    public List<Long> sync() throws Exception {
        return httpGet(path("no-bind-article-ids")).getDataArray(Long.class);
    }
}
