/*
 * The constructor adds the "more" view as a hidden footer and installs a scroll listener that
 * triggers the next load. hasMore starts false, so nothing loads until the owner calls setHasMore
 * after a page, for example through ActivityHelper.handleResponse. That call also shows or hides
 * the footer.
 */
package cn.callalin.android.saturn.core.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Asks its listener for the next page when the list is scrolled to its end, with the "more" view
 * shown under the rows, while there are more pages.
 */
public class FetchMoreHelper {
    public interface Listener {
        void onLoadMore();

        boolean isMoreEnabled();
    }

    private final View moreView;
    private final Listener listener;
    private final ListAdapter adapter;
    private boolean hasMore;

    public FetchMoreHelper(ListView listView, ListAdapter adapter, View moreView, Listener listener) {
        this.moreView = moreView;
        this.listener = listener;
        this.adapter = adapter;
        // false makes the footer not selectable, so tapping it does nothing as a row.
        listView.addFooterView(moreView, null, false);
        moreView.setVisibility(View.GONE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total includes the footer. For example, first 10 with 5 visible and total 15
                // gives 15 >= 15, so a load is asked for. onScroll fires often, so isMoreEnabled
                // must return false while a load is running, or the same page is requested again.
                if (hasMore && listener.isMoreEnabled() && total > 0 && first + visible >= total && !adapter.isEmpty()) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer shows only when there are both more pages and rows already in the adapter.
        moreView.setVisibility(hasMore && !adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public boolean hasMore() {
        return hasMore;
    }
}
