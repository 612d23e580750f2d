/*
 * Connects the XRecyclerView's pull-to-refresh and load-more callbacks to
 * JifenHistoryFragment.loadHistory, passing true for a refresh and false for loading more.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import cn.callalin.android.ui.widget.xrecyclerview.XRecyclerView;

public final class HistoryLoadListener implements XRecyclerView.LoadingListener {
    final JifenHistoryFragment outer;

    HistoryLoadListener(JifenHistoryFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onRefresh() {
        JifenHistoryFragment.loadHistory(outer, true);
    }

    @Override
    public void onLoadMore() {
        JifenHistoryFragment.loadHistory(outer, false);
    }
}
