/*
 * Base fragment that shows a paged list in an XRecyclerView, with loading, error and empty views.
 * A lazily built PageFetcher, in the cursor or page mode the subclass picks, loads pages and is
 * given the shared FetchCallback. onDataLoaded and onLoadFailed apply results: they merge each
 * page into the adapter's list at an offset taken from the page position, and switch between
 * content, empty and error views. The refreshing and loadingMore flags keep at most one pull
 * refresh and one load-more in flight, and tell a result which list header or footer to finish.
 * The result handlers use the views found in onInflated.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.refactor.detail.view.XRecyclerView;
import cn.callalin.android.saturn.core.view.SaturnCommonErrorView;
import cn.callalin.android.saturn.core.view.SaturnCommonLoadingView;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.framework.mvp.BaseModel;

import lib.core.ui.base.view.adapter.recycler.BaseRecyclerAdapter;
import lib.core.ui.base.view.fragment.BaseLoadFragment;
import lib.core.ui.base.view.snackbar.SnackbarFactory;

import java.util.List;

public abstract class BaseRecyclerViewFragment<M extends BaseModel> extends BaseLoadFragment {
    public XRecyclerView recyclerView;
    public BaseRecyclerAdapter<M> adapter;
    PageFetcher<M> fetcher;
    private ViewGroup rootView;
    protected SaturnCommonLoadingView loadingView;
    protected SaturnCommonErrorView errorView;
    /**
     * Default until createFetcher replaces it with getMode().
     */
    private PageModel.PageMode mode = PageModel.PageMode.CURSOR;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean destroyed;
    private List<M> dataList;

    /**
     * Passed to each PageFetcher this fragment builds.
     */
    private DataFetcher.Callback<M> fetcherCallback = new FetchCallback(this);

    private void showNetworkErrorView() {
        loadingView.hide();
        recyclerView.setVisibility(View.GONE);
        showNetworkError();
    }

    private void showEmptyState() {
        loadingView.hide();
        recyclerView.setVisibility(View.GONE);
        showEmptyView();
    }

    private void moveFetcherToStart() {
        getFetcher().moveToPosition(getStartPage());
    }

    private PageFetcher<M> createFetcher() {
        mode = getMode();
        PageFetcher fetcher;
        // A page size of 0 falls back to the page model's default size. The default getPageSize
        // gives 20.
        if (getPageSize() != 0) {
            fetcher = new PageFetcher(PageFetcher.createPageModel(mode, getPageSize()), createDataFetcher(),
                    fetcherCallback);
        } else {
            fetcher = new PageFetcher(PageFetcher.createPageModel(mode), createDataFetcher(), fetcherCallback);
        }
        // Cursor mode starts from a null cursor, which isRequestedPage treats as the first page.
        // Page mode starts at getStartPage().
        if (mode == PageModel.PageMode.CURSOR) {
            fetcher.moveToCursor(null);
        } else {
            fetcher.moveToPosition(getStartPage());
        }
        return fetcher;
    }

    protected abstract DataFetcher<M> createDataFetcher();

    protected void setRootBackgroundColor(@ColorInt int background) {
        if (rootView != null) {
            rootView.setBackgroundColor(background);
        }
    }

    protected void showContent() {
        loadingView.hide();
        errorView.hide();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingStart() {
        showLoadingView();
    }

    protected PageFetcher<M> getFetcher() {
        // Built on first use, so getMode, getPageSize and createDataFetcher are only consulted
        // when the fetcher is first needed.
        if (fetcher == null) {
            fetcher = createFetcher();
        }
        return fetcher;
    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    protected void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected LinearLayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_base_recyclerview;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        rootView = (ViewGroup) findViewById(R.id.layout_root);
        loadingView = (SaturnCommonLoadingView) findViewById(R.id.layout_loading_view);
        errorView = (SaturnCommonErrorView) findViewById(R.id.layout_error_view);
        recyclerView = (XRecyclerView) view.findViewById(R.id.base_x_recycler_view);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setLoadingListener(new LoadingListener(this));
        adapter = createAdapter();
        // A subclass may return no adapter, and then the list is left without one.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    protected boolean isRequestedPage(PageModel pageModel) {
        // A null cursor, or a page equal to getStartPage(), marks the first page. Results for that
        // page choose between the empty or error screens instead of finishing list footers.
        if (pageModel.getPageMode() == PageModel.PageMode.CURSOR) {
            return pageModel.getCursor() == null;
        } else {
            return pageModel.getPage() == getStartPage();
        }
    }

    protected void onDataLoaded(PageModel pageModel, List<M> data) {
        // Results that arrive after the fragment has left its activity are dropped, so no view is
        // touched.
        if (!isAdded() || isDetached() || getActivity() == null || getContext() == null) {
            return;
        }
        if (refreshing) {
            refreshing = false;
            recyclerView.refreshComplete();
        }
        if (loadingMore) {
            loadingMore = false;
            recyclerView.loadMoreComplete();
        }
        // An empty first page shows the empty state. An empty later page only marks the list as
        // having no more items.
        if (CollectionUtils.isEmpty(data)) {
            if (isRequestedPage(pageModel)) {
                showEmptyState();
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // The adapter's current list is merged with the new page and set back. The field is
            // cleared afterwards, so it holds no list between loads.
            dataList = adapter.getData();
            dataList = mergeData(dataList, data, pageModel);
            adapter.setData(dataList);
            dataList = null;
            recyclerView.setNoMore(false);
            showContent();
        }
    }

    protected void onLoadFailed(PageModel pageModel) {
        if (!isAdded()) {
            return;
        }
        if (refreshing) {
            refreshing = false;
            recyclerView.refreshComplete();
        }
        // A failed first page replaces the list with the network error view. A failed later page
        // finishes the load-more footer and offers a retry snackbar.
        if (isRequestedPage(pageModel)) {
            showNetworkErrorView();
        } else {
            if (loadingMore) {
                loadingMore = false;
                recyclerView.loadMoreFailed();
            }
            showLoadMoreError();
        }
    }

    protected List<M> mergeData(List<M> origin, List<M> incoming, PageModel pagingData) {
        int offset = calcPageOffset(origin, pagingData);
        return CollectionUtils.merge(origin, incoming, offset);
    }

    /**
     * Page mode example: page size 20, page 2 and start page 0 give 20 * (2 - 0) = 40. In cursor
     * mode, a non-null cursor appends after the existing rows; a null cursor or a missing list
     * gives 0.
     */
    private int calcPageOffset(List<M> origin, PageModel pagingData) {
        if (pagingData.getPageMode() == PageModel.PageMode.PAGE) {
            return pagingData.getPageSize() * (pagingData.getPage() - getStartPage());
        } else {
            if (origin != null && pagingData.getCursor() != null) {
                return origin.size();
            } else {
                return 0;
            }
        }
    }

    protected int getPageSize() {
        return 20;
    }

    protected int getStartPage() {
        return 0;
    }

    protected abstract PageModel.PageMode getMode();

    protected abstract BaseRecyclerAdapter<M> createAdapter();

    protected void showLoadMoreError() {
        // The retry action calls the fetcher's loadMore directly rather than going through
        // onLoadMore.
        SnackbarFactory.make(recyclerView, R.string.ui_framework__loading_more_error)
                .setAction(R.string.ui_framework__retry, new RetryClickListener(this))
                .show();
    }

    protected void reloadFromStart() {
        // The fetcher is moved back first, so the retry that follows loads the start page.
        moveFetcherToStart();
        scrollToTop();
        retry();
    }

    protected void showNetworkError() {
        errorView.show(
                CallalinConfig.getContext().getString(R.string.saturn__message_no_network),
                R.drawable.saturn__empty_view_image,
                new NetworkRetryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    protected void onLoadMore() {
        // canLoadMore lets subclasses stop paging. The flag blocks a second request until a result
        // clears it.
        if (canLoadMore() && !loadingMore) {
            loadingMore = true;
            getFetcher().loadMore();
        }
    }

    protected void onRefresh() {
        // refreshing blocks a second refresh until onDataLoaded or onLoadFailed clears it.
        if (!refreshing) {
            refreshing = true;
            getFetcher().refresh();
        }
        destroyed = false;
    }

    @Override
    protected void onStartLoading() {
        // The initial load calls refresh without setting refreshing, so its result does not call
        // refreshComplete.
        getFetcher().refresh();
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected void showEmptyView() {
        // The retry action on the empty view loads again through retry().
        errorView.show(CallalinConfig.getContext().getString(R.string.saturn__message_no_result),
                R.drawable.saturn__ic_search_no_result, new EmptyRetryClickListener(this));
    }

    protected void showLoadingView() {
        // The error view is hidden before the spinner shows, so only one state view is visible at
        // a time.
        errorView.hide();
        recyclerView.setVisibility(View.GONE);
        loadingView.show();
    }
}
