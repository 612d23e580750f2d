/*
 * Starts the next page of the city ranking when the list nears its end: the load-more row is set
 * to state 1, only that row is redrawn, and the presenter loads more for mCarId.
 */
package cn.callalin.drunkremind.android.lib.detail;

import cn.callalin.drunkremind.android.lib.widget.recycler.LoadMoreScrollListener;

class LoadMoreListener extends LoadMoreScrollListener {
    final CarCityRankingActivity activity;

    LoadMoreListener(CarCityRankingActivity activity, int threshold) {
        super(threshold);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.loadMoreItem.canLoadMore()) {
            this.activity.loadMoreItem.setState(1);
            int indexOf = this.activity.adapter.getItems().indexOf(this.activity.loadMoreItem);
            // indexOf gives -1 when the row is not in the adapter's list, so no redraw is
            // requested.
            if (indexOf >= 0) {
                this.activity.adapter.notifyItemChanged(indexOf);
            }
            this.activity.rankingPresenter.loadMore(this.activity.mCarId);
        }
    }
}
