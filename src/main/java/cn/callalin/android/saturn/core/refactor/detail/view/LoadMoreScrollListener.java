package cn.callalin.android.saturn.core.refactor.detail.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Starts the next page when the list is scrolled near its end.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final XRecyclerView this$0;

    LoadMoreScrollListener(XRecyclerView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Does nothing unless a listener exists, loading is enabled and no load is already
        // running.
        if (this$0.loadMoreListener != null
                && !this$0.isLoadingMore
                && this$0.loadMoreEnabled) {
            RecyclerView.LayoutManager layoutManager = this$0.getLayoutManager();
            int lastVisiblePosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one last position per span. The largest of them is
                // taken as the last visible item.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = this$0.findMaxPosition(lastPositions);
            } else {
                // Any other layout manager must be a LinearLayoutManager, or this cast throws.
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // Example: with preLoadCount 2 and 20 items, loading starts once position 17 or later
            // is visible.
            if (layoutManager.getChildCount() > 0
                    && lastVisiblePosition >= layoutManager.getItemCount() - (this$0.preLoadCount + 1)
                    && layoutManager.getItemCount() >= layoutManager.getChildCount()) {
                // No load starts while refreshing, while the header is in state 2, or while the
                // footer is in state 3.
                if (!this$0.isRefreshing && !this$0.isLoadingMore
                        && this$0.refreshHeader.getState() != 2
                        && this$0.loadMoreFooter.getCurrentState() != 3) {
                    this$0.isLoadingMore = true;
                    this$0.loadMoreFooter.setState(0);
                    this$0.loadMoreListener.onLoadMore();
                }

            }
        }
    }
}
