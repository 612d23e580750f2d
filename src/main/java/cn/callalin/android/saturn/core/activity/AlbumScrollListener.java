/*
 * Stores scroll metrics on AlbumActivity for AlbumTouchListener to reuse, and asks the fetcher for
 * more when the grid nears its end.
 */
package cn.callalin.android.saturn.core.activity;

import android.widget.AbsListView;

class AlbumScrollListener implements AbsListView.OnScrollListener {
    final AlbumActivity albumActivity;

    AlbumScrollListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.albumActivity.visibleItemCount = visibleItemCount;
        this.albumActivity.totalItemCount = totalItemCount;
        // This fires within two items of the end, for example first 10, visible 8, total 20 gives
        // 20 >= 20, and it fires on every scroll callback that meets it.
        if (firstVisibleItem + visibleItemCount + 2 >= totalItemCount && this.albumActivity.hasMore) {
            this.albumActivity.dataFetcher.requestFetchMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.albumActivity.scrollState = scrollState;
    }
}
