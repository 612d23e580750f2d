/*
 * Runs a pull-to-refresh list by hand on top of a BaseFetcher in cursor mode. onInflated wires the
 * adapter, the scroll listener and the fetcher, then starts the first load, and the fetcher
 * answers through onDataLoaded or onLoadFailed. A first page (null cursor) replaces the adapter's
 * rows and a later page is appended. Subclasses supply the adapter and the fetcher and can hook
 * initViews, onPageLoaded and onDataLoaded(List).
 */
package cn.callalin.android.saturn.owners.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A pull-to-refresh feed loaded from cursors: the first page on start and on each refresh, the
 * next when the end is reached; currentPage counts the pages shown since the last refresh.
 */
public abstract class BasePageListFragment<M> extends BaseFragment implements BaseFetcher.Callback<M> {
    protected PullToRefreshBase<ListView> refreshView;
    protected PagingListAdapter<M> listAdapter;
    protected BaseFetcher<M> fetcher;
    protected int currentPage;
    /**
     * True from the start of a refresh or loadMore until its reply arrives, so the scroll listener
     * does not fire repeated loadMore calls while the end of the list stays on screen.
     */
    private boolean loading;

    protected abstract PagingListAdapter<M> createAdapter();

    protected abstract BaseFetcher<M> createFetcher();

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_paging_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onInflated(View view, Bundle savedInstanceState) {
        refreshView = (PullToRefreshBase<ListView>) view.findViewById(android.R.id.list);
        listAdapter = createAdapter();
        refreshView.getRefreshableView().setAdapter(listAdapter);
        refreshView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Loads more only when the list is not empty, the last visible row is the last
                // row, and the page model holds a next cursor. With 20 rows, first 15 and 5
                // visible, 15 + 5 >= 20 triggers it.
                if (!loading && total > 0 && first + visible >= total && fetcher.getPageModel().getNextPageCursor() != null) {
                    loading = true;
                    fetcher.loadMore();
                }
            }
        });
        refreshView.setOnRefreshListener(v -> onRefresh());
        fetcher = createFetcher();
        fetcher.setPageModel(BaseFetcher.createPageModel(PageModel.PageMode.CURSOR));
        fetcher.setCallback(this);
        initViews(view, savedInstanceState);
        // initViews runs before the first request is started.
        onRefresh();
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void setListBackgroundColor(int color) {
        refreshView.getRefreshableView().setBackgroundColor(color);
    }

    protected void onRefresh() {
        loading = true;
        fetcher.refresh();
    }

    @Override
    public void onDataLoaded(PageModel pageModel, List<M> data) {
        // Cleared before the isAdded check, so a reply that arrives after the fragment has left
        // its activity still frees the flag.
        loading = false;
        if (!isAdded()) {
            return;
        }
        refreshView.onRefreshComplete();
        // A null list is treated as a failure, not as an empty page.
        if (data == null) {
            onLoadFailed(pageModel);
            return;
        }
        boolean first = pageModel.getCursor() == null;
        if (first) {
            listAdapter.setData(data);
        } else {
            listAdapter.addData(data);
        }
        // The first page resets the count to 1 and each appended page adds one, giving 1, 2, 3.
        currentPage = first ? 1 : currentPage + 1;
        onPageLoaded(pageModel, data);
        onDataLoaded(data);
    }

    protected void onPageLoaded(PageModel pageModel, List<M> dataList) {
    }

    protected void onDataLoaded(List<M> dataList) {
    }

    @Override
    public void onLoadFailed(PageModel pageModel) {
        loading = false;
        if (isAdded()) {
            refreshView.onRefreshComplete();
            ToastUtils.showToast(R.string.ui_framework__loading_error);
        }
    }
}
