/*
 * Loads one page of search results for a SearchResultFragment, using the fragment's current query
 * and search type each time a page is fetched.
 */
package cn.callalin.android.saturn.search.tab;

import java.util.List;

import cn.callalin.android.saturn.core.newly.search.data.SearchDataSource;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

class SearchResultFetcher extends cn.callalin.android.ui.framework.fetcher.PageFetcher<SearchItemModel> {
    final SearchResultFragment fragment;

    SearchResultFetcher(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<SearchItemModel> fetchPage(PageModel pageModel) {
        // Reads query and searchType from the fragment on every call rather than at construction,
        // so a changed query applies to the next page fetched.
        return SearchDataSource.search(fragment.query, fragment.searchType, pageModel.getPage());
    }
}
