/*
 * Builds one page of home rows for the fetcher framework. It loads transactions through the
 * fragment's homeLoader using the page's cursor and size, and stores the next cursor on pageModel.
 * Only when the cursor is null, which is the first page, does it put the fragment's walletInfo
 * first.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.core.api.page.FetchMoreResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.wallet.model.HomeEmptyModel;
import cn.callalin.android.wallet.model.TransactionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home rows of one page: the first page starts with the wallet header, and holds the empty
 * row when there are no transactions.
 */
class HomeFetcher extends BaseFetcher<Object> {
    final HomeFragment homeFragment;

    HomeFetcher(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    protected List<Object> fetchData(PageModel pageModel) {
        FetchMoreResponse<TransactionItem> response;
        try {
            response = homeFragment.homeLoader.load(pageModel.getCursor(), pageModel.getPageSize());
        } catch (Exception e) {
            LogUtils.e("Wallet", e);
            return null;
        }
        // The next cursor is null whenever hasMore is false, whatever cursor the server sent.
        pageModel.setNextPageCursor(response.isHasMore() ? response.getCursor() : null);
        List<Object> rows = new ArrayList<>();
        // Example: a first page with 3 transactions gives header plus 3 rows, and one with none
        // gives header plus empty row. Later pages hold transactions only.
        if (pageModel.getCursor() == null) {
            rows.add(homeFragment.walletInfo);
            if (CollectionUtils.isEmpty(response.getList())) {
                rows.add(new HomeEmptyModel());
            }
        }
        // A null list adds nothing, so on the first page only the header and the empty row remain.
        if (response.getList() != null) {
            rows.addAll(response.getList());
        }
        return rows;
    }
}
