/*
 * Fetches one page of history for a JifenHistoryFragment and posts the outcome through
 * ToastUtils.post: a HistoryResultRunnable with the items, or a LoadMoreFailRunnable when anything
 * throws. The request uses the fragment's current page, and this runnable updates that page and
 * the has-more flag.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import java.util.Collections;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.api.JifenFetchApi;
import cn.callalin.android.jifen.lib.data.JifenHistoryPage;

final class FetchHistoryRunnable implements Runnable {
    final JifenHistoryFragment fragment;
    final boolean reload;

    FetchHistoryRunnable(JifenHistoryFragment fragment, boolean reload) {
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public final void run() {
        try {
            JifenHistoryPage page = (new JifenFetchApi()).getJifenHistory(JifenHistoryFragment.getPage(fragment));
            // A missing or empty page leaves the page number unchanged and ends the list's
            // loading with nothing more to load.
            if (page == null || CollectionUtils.isEmpty(page.getItemList())) {
                JifenHistoryFragment.setHasMore(fragment, false);
                JifenHistoryPage empty = new JifenHistoryPage();
                empty.setItemList(Collections.emptyList());
                ToastUtils.post(new HistoryResultRunnable(this, empty));
                return;
            } else {
                // More remains only while the fragment's page is below the returned page value. At
                // page 1 with a returned 3, has-more becomes true and the page advances to 2.
                JifenHistoryFragment.setHasMore(fragment, JifenHistoryFragment.getPage(fragment) < page.getPage());
                JifenHistoryFragment.setPage(fragment, JifenHistoryFragment.getPage(fragment) + 1);
                ToastUtils.post(new HistoryResultRunnable(this, page));
                return;
            }
        } catch (Exception exception) {
            // Any exception, from the request or the steps above, becomes a posted
            // LoadMoreFailRunnable.
            ToastUtils.post(new LoadMoreFailRunnable(this));
        }
    }
}
