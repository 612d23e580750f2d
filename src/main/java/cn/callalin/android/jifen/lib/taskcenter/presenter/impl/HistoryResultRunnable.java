/*
 * Runs with a page fetched by a FetchHistoryRunnable and applies it to the fragment's shared item
 * list, which the adapter reads directly. It then ends the pull-down refresh and shows or hides
 * the end-of-list footer from the fragment's hasMore flag.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import cn.callalin.android.jifen.lib.data.JifenHistoryPage;
import cn.callalin.android.ui.widget.xrecyclerview.XRecyclerView;

/**
 * Shows a fetched history page: a reload replaces the list, a load-more appends to it.
 */
final class HistoryResultRunnable implements Runnable {
    final FetchHistoryRunnable outer;
    final JifenHistoryPage page;

    HistoryResultRunnable(FetchHistoryRunnable fetchHistoryRunnable, JifenHistoryPage page) {
        outer = fetchHistoryRunnable;
        this.page = page;
    }

    @Override
    public void run() {
        JifenHistoryFragment fragment = outer.fragment;
        if (outer.reload) {
            // Clearing happens here, when the reload result arrives, so the old rows stay visible
            // while the request runs.
            fragment.items.clear();
        }
        fragment.items.addAll(page.getItemList());
        // The adapter holds this same list object, so a full refresh after the change is all it
        // needs.
        fragment.adapter.notifyDataSetChanged();
        XRecyclerView listView = JifenHistoryFragment.getHistoryView(fragment).getHistoryListView();
        listView.refreshComplete();
        listView.setNoMore(!JifenHistoryFragment.hasMore(fragment));
    }
}
