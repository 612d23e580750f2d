/*
 * Refresh handler for the empty view that is shown when a search finds nothing. It asks the search
 * result fragment to reload.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.ui.framework.view.EmptyView;

class NoResultRetryListener implements EmptyView.OnRefreshListener {
    final SearchResultFragment fragment;

    NoResultRetryListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
