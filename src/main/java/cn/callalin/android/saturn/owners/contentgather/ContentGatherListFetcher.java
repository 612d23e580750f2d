/*
 * Fetches one page of board items for its ContentGatherFragment through that fragment's
 * dataService and boardId, then copies the service's next cursor into the page model so the list
 * can tell whether another page exists.
 */
package cn.callalin.android.saturn.owners.contentgather;

import java.util.List;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

class ContentGatherListFetcher extends DataFetcher<JXItemViewModel> {
    final ContentGatherFragment fragment;

    ContentGatherListFetcher(ContentGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<JXItemViewModel> requestData(PageModel pageModel) {
        List<JXItemViewModel> items = fragment.dataService.loadItems(pageModel, fragment.boardId);
        // Read after loadItems, once the page has been requested.
        pageModel.setNextPageCursor(fragment.dataService.getNextCursor());
        return items;
    }
}
