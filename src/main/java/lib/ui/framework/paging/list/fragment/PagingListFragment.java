/*
 * Runs a pull-to-refresh ListView fed by a DataFetcher page by page. onInflated wires the list,
 * its hidden loading-more footer, the adapter and the fetcher, whose results come back to
 * onDataLoaded or onLoadFailed; onViewCreated then shows the loading tip and asks for the first
 * page. The loading flag, set by refresh and by a scroll near the end, blocks further requests
 * until a result or failure clears it, and hasMore, worked out from each page, stops scroll loads
 * once the last page is in.
 */
package lib.ui.framework.paging.list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.EmptyViewHelper;
import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsHelper;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A pull-to-refresh list its fetcher fills page by page: the layout (getLayoutResId, by default
 * saturn__fragment_paging_list) holds a RefreshListView with the id android:id/list. Loading starts
 * once the view is made; scrolling near the end loads the next page while there is one.
 */
public abstract class PagingListFragment<M> extends BaseFragment implements BaseFetcher.Callback<M> {

    public static class RefreshListView extends PullToRefreshBase<ListView> {
        public RefreshListView(Context context) {
            super(context);
        }

        public RefreshListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected ListView createRefreshableView(Context context, AttributeSet attrs) {
            ListView listView = new ListView(context);
            listView.setDivider(null);
            return listView;
        }

        @Override
        protected boolean isReadyForPull() {
            ListView list = getRefreshableView();
            // A pull can start only when the list has no rows or its first row is at position 0
            // with its top not above the list's top; a first row scrolled up by one pixel has a
            // top below 0 and blocks it.
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
        }
    }

    public PullToRefreshBase<ListView> refreshView;
    public PagingListAdapter<M> adapter;
    protected DataFetcher<M> fetcher;
    private View loadingMoreView;
    private boolean loading;
    /**
     * Starts true so the first scroll check is not blocked before any page has arrived;
     * onLoadSuccess sets it from each page.
     */
    private boolean hasMore = true;

    protected abstract PagingListAdapter<M> createAdapter();

    protected abstract DataFetcher<M> createFetcher();

    @Override
    public String getStatName() {
        return "列表";
    }

    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.PAGE;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_paging_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        refreshView = (PullToRefreshBase<ListView>) view.findViewById(android.R.id.list);
        adapter = createAdapter();
        ListView listView = refreshView.getRefreshableView();
        loadingMoreView = createLoadingMoreView(listView.getContext());
        customizeLoadingMoreView(loadingMoreView);
        // The footer goes in before setAdapter so the list wraps the adapter with it from the
        // start; it is not selectable and stays hidden until a next-page load begins.
        listView.addFooterView(loadingMoreView, null, false);
        loadingMoreView.setVisibility(View.GONE);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                onListScroll(first, visible, total);
            }
        });
        refreshView.setOnRefreshListener(v -> refresh());
        fetcher = createFetcher();
        // The page model's mode comes from getMode, so a subclass returning CURSOR gets cursor
        // paging here and in the first-page and hasMore checks.
        fetcher.setPageModel(BaseFetcher.createPageModel(getMode()));
        fetcher.setCallback(this);
    }

    /** The first page is asked for once the subclasses have set their views up too. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isInitialLoadEnabled()) {
            showLoading();
            refresh();
        }
    }

    protected boolean isInitialLoadEnabled() {
        return true;
    }

    protected int getFirstPage() {
        return 1;
    }

    /** The list shown after a page arrives: the first page alone, a later one after the others. */
    protected List<M> mergeData(List<M> currentData, List<M> lastData, PageModel currentModel) {
        if (isFirstPage(currentModel)) {
            return lastData;
        }
        // currentData is the adapter's own list here, so the new rows are appended to it in place
        // before setData copies it; 20 rows shown plus 20 arrived gives 40.
        currentData.addAll(lastData);
        return currentData;
    }

    private View createLoadingMoreView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setTag(SaturnTipsType.LOADING_MORE);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.progress_loading_view);
        // The spinner is 96 by 96 and the row has 24 of padding above and below, all in raw
        // pixels, not density-scaled units.
        layout.addView(progress, new LinearLayout.LayoutParams(96, 96));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        layout.addView(text);
        layout.setPadding(0, 24, 0, 24);
        return layout;
    }

    protected void customizeLoadingMoreView(View view) {
    }

    public ListView getListView() {
        return refreshView.getRefreshableView();
    }

    protected void showLoading() {
        TipsHelper.show(refreshView, SaturnTipsType.LOADING);
    }

    protected void showEmptyView() {
        EmptyViewHelper.showEmptyView(refreshView, "暂无内容", 0, this::reload);
    }

    protected void showErrorView() {
        EmptyViewHelper.showEmptyView(refreshView, getString(R.string.ui_framework__loading_error), 0, this::reload);
    }

    /**
     * A page is asked for while one is not already on its way and the last said there are more.
     */
    protected boolean canLoadMore() {
        return hasMore && !loading;
    }

    protected void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible item reaches the one before the end, footer included: with
        // 20 rows plus the footer the total is 21, so first 15 with 6 visible gives 21 ≥ 20 and
        // loads. An empty adapter never triggers it, so a first page comes only from refresh.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 && adapter.getCount() > 0 && !loading && canLoadMore()) {
            loading = true;
            loadingMoreView.setVisibility(View.VISIBLE);
            fetcher.loadMore();
        }
    }

    public void refresh() {
        loading = true;
        fetcher.refresh();
    }

    public void reload() {
        showLoading();
        refresh();
    }

    private boolean isFirstPage(PageModel pageModel) {
        // In CURSOR mode a page is the first when it was asked for with no cursor; otherwise page
        // numbers of 1 and below count as first.
        return pageModel.getPageMode() == PageModel.PageMode.CURSOR ? pageModel.getCursor() == null : pageModel.getPage() <= 1;
    }

    @Override
    public final void onDataLoaded(PageModel pageModel, List<M> data) {
        // Results that arrive while the fragment is not added are dropped, so its views are not
        // touched then.
        if (isAdded()) {
            onLoadSuccess(pageModel, data);
        }
    }

    @Override
    public final void onLoadFailed(PageModel pageModel) {
        if (isAdded()) {
            onLoadError(pageModel);
        }
    }

    protected void onLoadSuccess(PageModel pageModel, List<M> data) {
        loading = false;
        TipsHelper.updateTips(refreshView, SaturnTipsType.LOADING);
        refreshView.onRefreshComplete();
        loadingMoreView.setVisibility(View.GONE);
        EmptyViewHelper.hideEmptyView(refreshView);
        // Rows are merged and set before the empty check below, so an empty later page after
        // earlier rows does not show the empty view.
        adapter.setData(mergeData(adapter.getData(), data, pageModel));
        // In CURSOR mode there is more while the fetcher's page model holds a next cursor; in page
        // mode a full page means more: with page size 20, 20 rows keep paging on and 12 rows end
        // it.
        hasMore = getMode() == PageModel.PageMode.CURSOR ? fetcher.getPageModel().getNextPageCursor() != null
                : data.size() >= pageModel.getPageSize();
        if (adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    protected void onLoadError(PageModel pageModel) {
        loading = false;
        TipsHelper.updateTips(refreshView, SaturnTipsType.LOADING);
        refreshView.onRefreshComplete();
        loadingMoreView.setVisibility(View.GONE);
        // A failed first page with nothing shown replaces the list with the error view and its
        // reload action; any other failure keeps the rows and only shows a toast.
        if (isFirstPage(pageModel) && adapter.getCount() == 0) {
            showErrorView();
        } else {
            ToastUtils.showToast(R.string.ui_framework__loading_more_error);
        }
    }
}
