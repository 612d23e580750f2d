package cn.callalin.android.saturn.topicdetail.fragment;

import cn.callalin.android.saturn.core.refactor.detail.view.XRecyclerView;

/**
 * Pull to refresh and load-more of the list, handed to the fragment.
 */
class LoadingListener implements XRecyclerView.LoadingListener {
    final BaseRecyclerViewFragment fragment;

    LoadingListener(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }

    @Override
    public void onLoadMore() {
        fragment.onLoadMore();
    }
}
