/*
 * On each scroll callback, starts the fragment's header ad while the first row is on screen and
 * the fragment is user-visible, and stops it in every other case.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.widget.AbsListView;

/**
 * The header ad plays only while it can be seen.
 */
class ArticleListScrollListener implements AbsListView.OnScrollListener {
    final ArticleListFragment fragment;

    ArticleListScrollListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolling with no ad view does nothing.
        if (fragment.adView == null) {
            return;
        }
        // Scrolling to first visible item 3 stops the ad; scrolling back to 0 on a visible tab
        // starts it again.
        if (firstVisibleItem == 0 && fragment.userVisible) {
            fragment.adView.start();
        } else {
            fragment.adView.stop();
        }
    }
}
