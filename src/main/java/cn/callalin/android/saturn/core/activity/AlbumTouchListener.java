/*
 * On touch, repeats AlbumScrollListener's near-end check using the metrics it stored, so a fetch
 * can start without a fresh scroll callback.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.MotionEvent;
import android.view.View;

class AlbumTouchListener implements View.OnTouchListener {
    final AlbumActivity albumActivity;

    AlbumTouchListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // State 2 is SCROLL_STATE_FLING, so no fetch is requested mid-fling. Returning false
        // leaves the touch for the grid to handle.
        if (this.albumActivity.scrollState != 2 && this.albumActivity.hasMore && this.albumActivity.gridView.getFirstVisiblePosition() + this.albumActivity.visibleItemCount + 2 >= this.albumActivity.totalItemCount) {
            this.albumActivity.dataFetcher.requestFetchMore();
        }
        return false;
    }
}
