package cn.callalin.android.saturn.core.refactor.detail.view;

/**
 * Handles a tap on the load-more footer, which lets the user start the next page by hand.
 */
class XRecyclerViewLoadMoreListener implements LoadMoreFooter.OnLoadMoreClickListener {
    final XRecyclerView this$0;

    XRecyclerViewLoadMoreListener(XRecyclerView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onLoadMoreClick() {
        // The flag is set before the callback so the scroll listener cannot start a second load
        // meanwhile.
        this$0.isLoadingMore = true;
        this$0.loadMoreFooter.setState(0);
        this$0.loadMoreListener.onLoadMore();
    }
}
