/*
 * Bridges the list framework's paging to a RankingTabFragment. Each page load passes the page
 * model to the fragment's RankingListFetcher and asks it for items of the fragment's tab type,
 * unit and label.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class RankingPageFetcher extends PageFetcher<JXItemViewModel> {

    final RankingTabFragment fragment;

    RankingPageFetcher(RankingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<JXItemViewModel> loadPage(PageModel pageModel) {
        // Both fields are set in the fragment's onCreate, and tabData only when the tab argument
        // exists; without them no request is made and null is returned.
        if (fragment.listFetcher != null && fragment.tabData != null) {
            // The base fetcher gets the page model before fetchItems builds its request from the
            // cursor.
            fragment.listFetcher.applyPageModel(pageModel);
            return fragment.listFetcher.fetchItems(pageModel, fragment.tabData.getType(), fragment.unit, fragment.tabData.getLabel());
        }
        return null;
    }
}
