package cn.callalin.android.saturn.core.activity;

import android.view.MotionEvent;
import android.view.View;

class AlbumTouchListener implements View.OnTouchListener {
    final AlbumActivity this$0;

    AlbumTouchListener(AlbumActivity albumActivity) {
        this.this$0 = albumActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same near-end check as onScroll, so a touch can start loading without a scroll event.
        // Skipped in scroll state 2. Returns false so the grid still gets the touch.
        if (this.this$0.scrollState != 2 && this.this$0.hasMore && this.this$0.gridView.getFirstVisiblePosition() + this.this$0.visibleItemCount + 2 >= this.this$0.totalItemCount) {
            this.this$0.dataFetcher.requestFetchMore();
        }
        return false;
    }
}
