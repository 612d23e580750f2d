/*
 * Runs when the vote results could not be fetched: a toast says so, then the page script redraws
 * the vote with null results.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

/** Without the results the vote shows as it was. */
class VoteRefreshFallback implements Runnable {
    final VoteRefresher refresher;

    VoteRefreshFallback(VoteRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        ToastUtils.showToast("获取投票结果失败");
        // The arguments go in the order vote, pkIdSuffix, null, voteId, with the two fields joined
        // in unquoted.
        refresher.webView.loadJs("refreshItem(\"vote\", " + refresher.pkIdSuffix + ", null," + refresher.voteId + ")");
    }
}
