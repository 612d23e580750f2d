/*
 * Receives pull-to-refresh callbacks from the list display and passes pull-down refreshes to the
 * display's listener, which it reads at the time of each pull.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.widget.ListView;

import com.handmark.pulltorefresh.comment.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FetchMoreListViewDisplayImpl display;

    PullToRefreshListener(FetchMoreListViewDisplayImpl display) {
        this.display = display;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The null check lets a pull happen before setListViewAware has been called.
        if (display.listener != null) {
            display.listener.onPullToRefresh();
        }
    }

    /**
     * A pull from the end does nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
