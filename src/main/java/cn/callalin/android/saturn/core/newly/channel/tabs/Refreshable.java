package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.widget.ListView;

import com.handmark.pulltorefresh.saturn.PullToRefreshBase;

/**
 * A list pulled down to refresh.
 */
public interface Refreshable {
    interface RefreshListener {
        void onRefresh(PullToRefreshBase<ListView> refreshView);
    }
}
