/*
 * Fetches one page of tag search results from SearchDataSource, using the tag fragment's current
 * query, type and argument values.
 */
package cn.callalin.android.saturn.search.tab;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.newly.search.data.SearchDataSource;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class TagSearchFetcher extends cn.callalin.android.ui.framework.fetcher.PageFetcher<SearchItemModel> {
    final SearchTagFragment fragment;

    TagSearchFetcher(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<SearchItemModel> fetchPage(PageModel pageModel) {
        // An empty tagId is sent as 0, and any other value is parsed as a long. The fields are
        // read on each fetch, so a new query or searchTagType applies to the next page.
        return SearchDataSource.searchTags(fragment.notRemoveItems, StringUtils.isEmpty(fragment.tagId) ? 0 : Long.parseLong(fragment.tagId),
                fragment.topicType, fragment.query, pageModel.getPage(), fragment.searchTagType, fragment.from);
    }
}
