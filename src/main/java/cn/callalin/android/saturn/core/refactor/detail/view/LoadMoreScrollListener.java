/*
 * Starts a load-more request as the user scrolls near the end of an XRecyclerView. On each scroll
 * it finds the last visible position for grid, staggered or linear layouts and compares it with
 * the item count minus the preload margin. If no refresh or load is under way, it marks the view
 * as loading, resets the footer and calls the load-more listener.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final XRecyclerView xRecyclerView;

    LoadMoreScrollListener(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // All work is skipped when no listener is set, a load is already running or loading more
        // is turned off.
        if (xRecyclerView.loadMoreListener != null
                && !xRecyclerView.isLoadingMore
                && xRecyclerView.loadMoreEnabled) {
            RecyclerView.LayoutManager layoutManager = xRecyclerView.getLayoutManager();
            int lastVisiblePosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one last position per span, and the largest of them is
                // taken as the last visible position.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = xRecyclerView.findMaxPosition(lastPositions);
            } else {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // Example: with 50 items and preLoadCount 2, the threshold is 50 - 3 = 47, so loading
            // starts once position 47 or later is visible.
            if (layoutManager.getChildCount() > 0
                    && lastVisiblePosition >= layoutManager.getItemCount() - (xRecyclerView.preLoadCount + 1)
                    && layoutManager.getItemCount() >= layoutManager.getChildCount()) {
                if (!xRecyclerView.isRefreshing && !xRecyclerView.isLoadingMore
                        && xRecyclerView.refreshHeader.getState() != 2
                        && xRecyclerView.loadMoreFooter.getCurrentState() != 3) {
                    // The flag is set before onLoadMore is called, so further scroll events during
                    // the request fail the isLoadingMore check and start no second load.
                    xRecyclerView.isLoadingMore = true;
                    xRecyclerView.loadMoreFooter.setState(0);
                    xRecyclerView.loadMoreListener.onLoadMore();
                }

            }
        }
    }
}
