/*
 * A main-thread step that shows the user's own ranking after a first page loads, passing the page
 * result and the fetcher's saved myRanking to bindMyRanking.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import java.util.List;

class RefreshMyRankingRunnable implements Runnable {

    final UserRankingPageFetcher pageFetcher;
    final List list;

    RefreshMyRankingRunnable(UserRankingPageFetcher pageFetcher, List list) {
        this.pageFetcher = pageFetcher;
        this.list = list;
    }

    @Override
    public void run() {
        pageFetcher.fragment.bindMyRanking(list, pageFetcher.fragment.fetcher.getMyRanking());
    }
}
