/*
 * Fetches a vote's result and saves the vote id under a pk_id_ key built from the suffix. It then
 * passes the result to the page's refreshItem script. Any failure, including a non-numeric voteId,
 * is logged and VoteRefreshFallback is posted.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.api.VoteApi;

class VoteRefresher implements Runnable {
    final ArticleWebView webView;
    final String voteId;
    final String pkIdSuffix;

    VoteRefresher(ArticleWebView webView, String voteId, String pkIdSuffix) {
        this.webView = webView;
        this.voteId = voteId;
        this.pkIdSuffix = pkIdSuffix;
    }

    @Override
    public void run() {
        try {
            String voteJson = new VoteApi().getVoteResult(voteId);
            // The id is saved only after the fetch succeeds and before the script runs, so a
            // failed fetch stores nothing.
            ToutiaoSettings.putLong("pk_id_" + pkIdSuffix, Long.parseLong(voteId));
            // voteJson and pkIdSuffix go into the script unquoted, so they must already be valid
            // script values.
            webView.loadJs("refreshItem(\"vote\", " + pkIdSuffix + ", " + voteJson + "," + voteId + ")");
        } catch (Exception e) {
            LogUtils.e("默认替换", e);
            ToastUtils.post(new VoteRefreshFallback(this));
        }
    }
}
