package cn.callalin.android.saturn.core.activity;

import android.widget.AbsListView;

class AlbumScrollListener implements AbsListView.OnScrollListener {
    final AlbumActivity this$0;

    AlbumScrollListener(AlbumActivity albumActivity) {
        this.this$0 = albumActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.this$0.visibleItemCount = visibleItemCount;
        this.this$0.totalItemCount = totalItemCount;
        // Asks for more when the end of the visible range is within 2 items of the total. For
        // example, 12 + 6 + 2 >= 20 triggers. Only runs while hasMore is set.
        if (firstVisibleItem + visibleItemCount + 2 >= totalItemCount && this.this$0.hasMore) {
            this.this$0.dataFetcher.requestFetchMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.this$0.scrollState = scrollState;
    }
}
