/*
 * Fetches one page of the essence feed through the fragment's dataService. It then copies that
 * service's next cursor into the page model, so paging continues from where the service stopped.
 */
package cn.callalin.android.saturn.owners.home.community;

import java.util.List;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

class EssenceFetcher extends BaseFetcher<JXItemViewModel> {
    final EssenceTabFragment fragment;

    EssenceFetcher(EssenceTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<JXItemViewModel> fetchData(PageModel pageModel) {
        List<JXItemViewModel> items = fragment.dataService.loadItems(pageModel);
        // Must run after loadItems, because the service only updates its cursor while loading a
        // page.
        pageModel.setNextPageCursor(fragment.dataService.getNextCursor());
        return items;
    }
}
