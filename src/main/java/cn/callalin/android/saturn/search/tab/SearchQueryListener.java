/*
 * Passes each keyword from the search bar to a SearchResultFragment, first as a text change and
 * then as a search.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;

/**
 * Runs the page's search for each keyword the search bar sends.
 */
class SearchQueryListener extends SearchKeywordListener {
    final SearchResultFragment fragment;

    SearchQueryListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeywordSet(String keyword, boolean actionSearch) {
        // A keyword that arrives while the fragment is not added is dropped, so neither call
        // reaches a detached page.
        if (fragment.isAdded()) {
            fragment.onSearchTextChanged(keyword, actionSearch);
            fragment.doSearch(keyword);
        }
    }
}
