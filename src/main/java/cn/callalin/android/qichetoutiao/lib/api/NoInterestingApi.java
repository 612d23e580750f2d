/*
 * Posts an article id and a reason as not-interested feedback, and returns the server's
 * data.result flag.
 */
package cn.callalin.android.qichetoutiao.lib.api;

public class NoInterestingApi extends NewsBaseApi {
    public Boolean submitNoInteresting(long articleId, String reason) throws Exception {
        return httpPost(path("no-interesting"), params("articleId", articleId, "reason", reason)).getData("data.result", Boolean.class);
    }
}
