/*
 * Adds a full-screen loading overlay and a fixed list footer to a paging list fragment, and turns
 * the base fragment's load callbacks into hooks for subclasses. onInflated builds both views and
 * then calls initHeader and initBottomView. refresh and onLoadingMore call onStartLoading before
 * the fetcher runs. onLoadSuccess and onLoadError hide the overlay, reset the tips, and finish
 * with onLoadFinished. The empty and error views go through two overridable methods, so a subclass
 * can swap in its own no-result and no-network screens.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.ListViewUtils;
import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsHelper;
import cn.callalin.android.saturn.core.view.SaturnLoadingView;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.framework.mvp.BaseModel;
import lib.ui.framework.paging.list.fragment.PagingListFragment;

import java.util.List;

/**
 * 标签频道页抽象提供loadingView功能类方便子类
 */

public abstract class AbstractLoadingFragment<M extends BaseModel> extends PagingListFragment<M> {
    /**
     * Built in onInflated, so the load callbacks and showLoading depend on onInflated having run
     * first.
     */
    private SaturnLoadingView loadingView;
    /** The list's footer, for the subclass to fill in initBottomView. */
    protected LinearLayout bottomView;

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState) {
        super.onInflated(rootView, savedInstanceState);
        // The overlay is created here but is not attached; showLoading adds it to the root view on
        // demand.
        loadingView = new SaturnLoadingView(rootView.getContext());
        loadingView.setBackgroundColor(Color.WHITE);
        bottomView = new LinearLayout(rootView.getContext());
        // Passing false makes the footer non-selectable. It is attached before initBottomView
        // runs, so subclasses fill a view that is already in the list.
        getListView().addFooterView(bottomView, null, false);
        // The header hook runs before the footer hook. Both run after super.onInflated, so
        // getListView() already returns a list.
        initHeader();
        initBottomView(bottomView);
    }

    protected void initHeader() {
    }

    protected void initBottomView(View bottomView) {
    }

    @Override
    public void refresh() {
        // The order is onReset, then onStartLoading, then the base refresh, so subclass state is
        // cleared before the first page is requested.
        onReset();
        onStartLoading();
        super.refresh();
    }

    /** A new first page is about to be asked for. */
    protected void onReset() {
    }

    protected void onStartLoading() {
    }

    /**
     * This is the load-more entry point. It fires the same onStartLoading hook as refresh but
     * skips onReset, so data already loaded stays.
     */
    public void onLoadingMore() {
        onStartLoading();
        fetcher.loadMore();
    }

    /**
     * Called only from onLoadSuccess, after the base class has handled the page and the overlay is
     * hidden.
     */
    protected void onPageLoaded(PageModel pageModel, List<M> data) {
    }

    /**
     * result is true on success and false on error. hasMore is canLoadMore() on success and always
     * false on error.
     */
    protected void onLoadFinished(boolean result, boolean hasMore) {
    }

    @Override
    protected void showEmptyView() {
        // Sends the base empty view through showNoResultView, so subclasses override one method to
        // change it.
        showNoResultView();
    }

    protected void showNoResultView() {
        super.showEmptyView();
    }

    @Override
    protected void showErrorView() {
        // Same indirection for errors: subclasses override showNoNetworkView.
        showNoNetworkView();
    }

    protected void showNoNetworkView() {
        super.showErrorView();
    }

    protected void showLoadMoreError() {
        ToastUtils.showToast(R.string.ui_framework__loading_more_error);
    }

    @Override
    protected void onLoadSuccess(PageModel pageModel, List<M> data) {
        super.onLoadSuccess(pageModel, data);
        loadingView.hide();
        TipsHelper.updateTips(refreshView, SaturnTipsType.LOADING);
        onPageLoaded(pageModel, data);
        // canLoadMore() is evaluated here, after the page is applied. In subclasses that toggle
        // the footer inside canLoadMore, this call also refreshes the footer's visibility.
        onLoadFinished(true, canLoadMore());
    }

    @Override
    protected void onLoadError(PageModel request) {
        super.onLoadError(request);
        loadingView.hide();
        TipsHelper.updateTips(refreshView, SaturnTipsType.LOADING);
        onLoadFinished(false, false);
    }

    @Override
    protected void showLoading() {
        // When the overlay cannot be shown, it falls back to the pull-to-refresh view's own
        // loading state and tips. Otherwise the overlay is placed on the fragment root, which must
        // be a ViewGroup for the cast.
        if (loadingView.cannotDisplay()) {
            ListViewUtils.prepareLoading(refreshView);
            TipsHelper.updateTips(refreshView, SaturnTipsType.LOADING);
        } else {
            loadingView.show((ViewGroup) getView());
        }
    }
}
