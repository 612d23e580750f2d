/*
 * Adapts the paging list framework to cursor-paged feeds: a subclass supplies only a ListRequest,
 * whose adapter becomes the list's adapter. It may also hook initViews after inflation and
 * onPageLoaded after each successful page. refresh is routed through onRefresh, so a subclass can
 * override onRefresh to add work and still reach the framework's refresh by calling super.
 */
package cn.callalin.android.saturn.owners.common;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.android.ui.page.base.request.core.ListRequest;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;
import lib.ui.framework.paging.list.fragment.PagingListFragment;

/**
 * A feed loaded page by page from cursors; its request makes the adapter, currentPage counts the
 * pages shown since the last refresh, and a pull refreshes through onRefresh.
 */
public abstract class BaseListFragment<M> extends PagingListFragment<M> {
    protected int currentPage;

    protected abstract ListRequest createRequest();

    @Override
    @SuppressWarnings("unchecked")
    protected PagingListAdapter<M> createAdapter() {
        return createRequest().createAdapter();
    }

    @Override
    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.CURSOR;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        // initViews runs after the framework's own inflation, so the views it set up already
        // exist.
        initViews(view, savedInstanceState);
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void setPageBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
        getListView().setBackgroundColor(color);
    }

    @Override
    protected void onLoadSuccess(PageModel pageModel, List<M> data) {
        super.onLoadSuccess(pageModel, data);
        // A page without a cursor is the first page and resets the count to 1; each later page
        // adds one. A refresh followed by two loadMore pages gives 1, 2, 3.
        currentPage = pageModel.getCursor() == null ? 1 : currentPage + 1;
        onPageLoaded(data);
    }

    protected void onPageLoaded(List<M> items) {
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    protected void onRefresh() {
        super.refresh();
    }
}
