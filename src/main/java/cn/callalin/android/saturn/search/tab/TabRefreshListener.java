/*
 * On refresh, reloads the results of whichever page the tab fragment is currently showing.
 */
package cn.callalin.android.saturn.search.tab;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.newly.common.listener.RefreshListener;

/**
 * Loads the shown tab's results again.
 */
class TabRefreshListener extends RefreshListener {
    final SearchTabFragment fragment;

    TabRefreshListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Fragment page = fragment.getCurrentFragment();
        // Any other page type, or a null current page, fails the instanceof check, so the refresh
        // then does nothing.
        if (page instanceof SearchResultFragment) {
            ((SearchResultFragment) page).reload();
        }
    }
}
