/*
 * Ends a pull-to-refresh by closing the refresh animation and then reporting a successful load to
 * the fragment with a null second argument.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.qichetoutiao.lib.widget.CommonPullToAdRefreshListView;

class RefreshCompleteRunnable implements Runnable {
    final NewsFragment newsFragment;

    RefreshCompleteRunnable(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void run() {
        this.newsFragment.pullToAdListView.getPullToRefreshListView().onRefreshComplete();
        this.newsFragment.onLoadFinished(CommonPullToAdRefreshListView.FinishType.SUCCESS, null);
    }
}
