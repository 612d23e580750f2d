/*
 * Refresh handler for the empty view that is shown with no network. It asks the search result
 * fragment to reload.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.ui.framework.view.EmptyView;

class NoNetworkRetryListener implements EmptyView.OnRefreshListener {
    final SearchResultFragment fragment;

    NoNetworkRetryListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
