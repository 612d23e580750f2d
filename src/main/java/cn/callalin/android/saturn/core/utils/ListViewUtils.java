package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

public class ListViewUtils {
    /**
     * A list that already shows rows reloads under its refresh header.
     */
    public static void prepareLoading(PullToRefreshBase<?> refreshView) {
        if (refreshView != null && !refreshView.isRefreshing()) {
            refreshView.setRefreshing();
        }
    }
}
