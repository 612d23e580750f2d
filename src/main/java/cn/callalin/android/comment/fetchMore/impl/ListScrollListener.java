/*
 * Forwards scroll events of the pull-to-refresh list to a listener fixed at construction and
 * requests more data when the bottom is near. It reads only the fetch-more flag from the display,
 * and reads it on each event.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.widget.AbsListView;

import cn.callalin.android.comment.fetchMore.FetchMoreListener;

class ListScrollListener implements AbsListView.OnScrollListener {
    final FetchMoreListViewDisplayImpl display;
    final FetchMoreListener listener;

    ListScrollListener(FetchMoreListViewDisplayImpl display, FetchMoreListener listener) {
        this.display = display;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null) {
            listener.onScrollStateChange(scrollState != SCROLL_STATE_IDLE, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Fires when at most two rows remain below the view: 30 rows, first visible 20 and 8
        // visible give 30 <= 30, so it triggers, and it repeats on each scroll callback while near
        // the end.
        if (display.fetchMoreEnabled && totalItemCount <= firstVisibleItem + visibleItemCount + 2) {
            if (listener != null) {
                listener.onLoadingMore();
            }
        }
    }
}
