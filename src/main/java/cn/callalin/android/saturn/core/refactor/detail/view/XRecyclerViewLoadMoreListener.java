/*
 * Starts a load-more request when the footer is tapped, setting the same loading flag and footer
 * state as the scroll trigger.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

class XRecyclerViewLoadMoreListener implements LoadMoreFooter.OnLoadMoreClickListener {
    final XRecyclerView xRecyclerView;

    XRecyclerViewLoadMoreListener(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public void onLoadMoreClick() {
        // Unlike the scroll path, this path checks neither refresh state nor footer state before
        // loading.
        xRecyclerView.isLoadingMore = true;
        xRecyclerView.loadMoreFooter.setState(0);
        xRecyclerView.loadMoreListener.onLoadMore();
    }
}
