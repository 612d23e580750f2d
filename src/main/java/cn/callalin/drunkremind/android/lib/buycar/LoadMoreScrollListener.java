/*
 * Requests the next page once scrolling stops near the end of the list. It marks the trailing
 * load-more item as loading, refreshes only that row, and asks the presenter for more items with
 * the current filter and city.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final BuyCarListFragment fragment;

    LoadMoreScrollListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (fragment.layoutManager == null || fragment.adapter == null) {
            return;
        }
        // For example, with 20 items and position 16 as the last visible, 16 + 4 = 20 reaches the
        // count, so loading starts.
        int lastVisibleItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.loadMoreItem.canLoadMore()) {
            // 滑动到剩余4条时即开始加载下一页
            if ((lastVisibleItemPosition + 4) >= fragment.adapter.getItemCount()) {
                // 提示底部的"加载更多"改成loading状态
                fragment.loadMoreItem.setState(1);
                // indexOf returns -1 when the load-more item is not in the list, and then no row
                // is refreshed.
                int position = fragment.adapter.getItems().indexOf(fragment.loadMoreItem);
                if (position >= 0) {
                    fragment.adapter.notifyItemChanged(position);
                }
                // 加载下一页
                fragment.presenter.loadMore(fragment.filterHolder.filterParam, fragment.cityCode);
            }
        }
    }
}
