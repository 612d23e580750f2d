/*
 * Forwards scroll events of the expandable list to the display's listener and asks it to load more
 * when the bottom is near. The listener and the fetch-more flag are read from the display on each
 * event, so later changes take effect without reinstalling this object.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.widget.AbsListView;

class ExpandableScrollListener implements AbsListView.OnScrollListener {
    final FetchMoreExpandableListViewDisplayImpl display;

    ExpandableScrollListener(FetchMoreExpandableListViewDisplayImpl display) {
        this.display = display;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (display.listener != null) {
            display.listener.onScrollStateChange(scrollState != SCROLL_STATE_IDLE, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (display.listener != null) {
            display.listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Triggers when at most two rows lie below the view: with 20 rows, first visible 12 and 6
        // visible, 20 <= 20 holds, and it keeps firing on each scroll callback while this stays
        // true.
        if (display.fetchMoreEnabled && totalItemCount <= firstVisibleItem + visibleItemCount + 2) {
            if (display.listener != null) {
                display.listener.onLoadingMore();
            }
        }
    }
}
