/*
 * Wires a ListView, a PageAdapter and a BaseFetcher. initViews builds all three and makes the
 * fragment the fetcher's callback, then onInflated starts the first load. Pull-to-refresh and
 * reaching the end of the list both go through the fetcher, whose results come back to
 * onDataLoaded or onLoadFailed. The loading flag stops loadMore from starting while a load runs,
 * and hasMorePages stops page-mode loads once a page comes back empty.
 */
package support.ui.framework.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

import support.ui.framework.core.base.adapter.PageAdapter;

/**
 * A list that its fetcher fills page by page: the layout holds a PullToRefreshListView with the
 * id android:id/list. onStartLoading runs once the views are made; refresh loads the first page
 * again, and scrolling to the end loads the next while the server has more.
 */
public abstract class BaseListFragment extends BaseFragment implements BaseFetcher.Callback<Object> {

    /**
     * Ready for a pull only when the list is empty, or when it is scrolled to its top with the
     * first row's top edge fully showing.
     */
    public static class PullToRefreshListView extends PullToRefreshBase<ListView> {
        public PullToRefreshListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected ListView createRefreshableView(Context context, AttributeSet attrs) {
            return new ListView(context);
        }

        @Override
        protected boolean isReadyForPull() {
            ListView list = getRefreshableView();
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
        }
    }

    protected PullToRefreshBase<ListView> pullToRefreshView;
    protected PageAdapter adapter;
    protected BaseFetcher fetcher;
    private boolean loading;
    private boolean hasMorePages = true;

    protected abstract PageAdapter createAdapter();

    protected abstract BaseFetcher createFetcher();

    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.PAGE;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        pullToRefreshView = (PullToRefreshBase<ListView>) view.findViewById(android.R.id.list);
        adapter = createAdapter();
        ListView listView = pullToRefreshView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback that shows the last row; the checks in loadMore
                // keep this to one load at a time.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
        pullToRefreshView.setOnRefreshListener(refreshView -> refresh());
        fetcher = createFetcher();
        // The page model's mode follows getMode, which loadMore and onDataLoaded read back to
        // choose between cursor and page rules.
        fetcher.setPageModel(BaseFetcher.createPageModel(getMode()));
        fetcher.setCallback(this);
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        // super runs initViews first, so the fetcher and its callback exist before onStartLoading
        // calls refresh on it.
        super.onInflated(contentView, savedInstanceState);
        onStartLoading();
    }

    protected void onStartLoading() {
        loading = true;
        fetcher.refresh();
    }

    public void refresh() {
        onStartLoading();
    }

    private void loadMore() {
        PageModel pageModel = fetcher.getPageModel();
        // Cursor mode goes on while the model holds a next cursor; page mode goes on while the
        // last page was not empty.
        if (!loading && (getMode() == PageModel.PageMode.CURSOR ? pageModel.getNextPageCursor() != null : hasMorePages)) {
            loading = true;
            fetcher.loadMore();
        }
    }

    @Override
    public void onDataLoaded(PageModel pageModel, List<Object> data) {
        loading = false;
        // An empty or null page ends page-mode loading. For example, page 3 returning no rows sets
        // this false, and scrolling to the end stops calling the fetcher until a refresh brings
        // rows again.
        hasMorePages = data != null && !data.isEmpty();
        pullToRefreshView.onRefreshComplete();
        // The first page (no cursor yet, or page 1 or less) replaces the rows; later pages add to
        // them.
        if (pageModel.getPageMode() == PageModel.PageMode.CURSOR ? pageModel.getCursor() == null : pageModel.getPage() <= 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onLoadFailed(PageModel pageModel) {
        // Clearing the flag lets the next scroll to the end try again.
        loading = false;
        pullToRefreshView.onRefreshComplete();
    }
}
