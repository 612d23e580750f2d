/*
 * Shows a ranking list inside a tab and loads it lazily: the first load starts in onInflated if
 * the page is already visible, or later in setUserVisibleHint, and dataLoaded keeps this to one
 * automatic load. Pages come from a PageFetcher in cursor mode. Each reply is merged into
 * totalItems, and the whole list goes to the adapter made by the list style. A header TextView
 * serves as the status line: a loading note during a refresh, an empty note when there are no
 * rows, a failure note on error, and a tap on it refreshes.
 */
package cn.callalin.android.saturn.owners.common;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;
import lib.ui.framework.view.base.list.style.ListStyle;
import lib.ui.framework.view.base.tab.LazyTabPage;

/**
 * A ranking page of a tab: loads when its tab is first shown, page by page from cursors; its rows
 * look as its style says. A layout of its own holds a RankingListView with the id android:id/list.
 */
public abstract class BaseRankingListFragment<M> extends BaseFragment implements LazyTabPage, BaseFetcher.Callback<M> {
    /**
     * A ListView with a switch that the scroll listener checks before loading more; the switch is
     * on by default.
     */
    public static class RankingListView extends ListView {
        private boolean loadingMoreEnabled = true;

        public RankingListView(Context context) {
            super(context);
        }

        public RankingListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setLoadingMoreEnabled(boolean enabled) {
            loadingMoreEnabled = enabled;
        }

        public boolean isLoadingMoreEnabled() {
            return loadingMoreEnabled;
        }
    }

    protected RankingListView listView;
    protected PageFetcher<M> pageFetcher;
    private PagingListAdapter<M> adapter;
    private TextView tipsView;
    private List<M> totalItems = new ArrayList<>();
    private boolean dataLoaded;
    private boolean loading;

    protected abstract ListStyle createListStyle();

    protected abstract PageFetcher<M> createPageFetcher();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout id, a RankingListView is created in code and given the id
        // android:id/list, so the lookup in onInflated finds it.
        View view = getLayoutResId() != 0 ? inflater.inflate(getLayoutResId(), container, false) : new RankingListView(inflater.getContext());
        if (view instanceof RankingListView) {
            view.setId(android.R.id.list);
            // The id is set before wrapping; the frame is returned, and findViewById on it reaches
            // the list as its child.
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.addView(view);
            view = frame;
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onInflated(View view, Bundle savedInstanceState) {
        listView = (RankingListView) view.findViewById(android.R.id.list);
        tipsView = new TextView(view.getContext());
        tipsView.setPadding(0, 48, 0, 48);
        tipsView.setGravity(android.view.Gravity.CENTER);
        tipsView.setOnClickListener(v -> onRefresh());
        // Added as a non-selectable header before setAdapter, so it stays above every row.
        listView.addHeaderView(tipsView, null, false);
        adapter = createListStyle().createAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // Needs the view's switch on, nothing in flight, the last visible row at the end
                // and a next cursor. total counts the header row too, so it is above zero even
                // when no ranking rows are shown.
                if (listView.isLoadingMoreEnabled() && !loading && total > 0 && first + visible >= total
                        && pageFetcher.getPageModel().getNextPageCursor() != null) {
                    loading = true;
                    pageFetcher.loadMore();
                }
            }
        });
        pageFetcher = createPageFetcher();
        pageFetcher.setPageModel(BaseFetcher.createPageModel(PageModel.PageMode.CURSOR));
        pageFetcher.setCallback(this);
        // Reset here, so each time the view is set up the page loads again once visible.
        dataLoaded = false;
        // Loads now only if the page is already visible; otherwise setUserVisibleHint starts the
        // load when the tab is shown.
        if (getUserVisibleHint() && !dataLoaded) {
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // listView != null keeps a hint that arrives before onInflated from touching views not yet
        // built; in that case the load happens in onInflated instead.
        if (isVisibleToUser && listView != null && !dataLoaded) {
            loadData(true);
        }
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    @Override
    public void loadData(boolean refresh) {
        // Marked loaded before the request starts, so after a failed first load a retry comes from
        // tapping the status line, not from selecting the tab again.
        dataLoaded = true;
        if (refresh) {
            onRefresh();
        } else {
            pageFetcher.loadMore();
        }
    }

    public void refreshData() {
        onRefresh();
    }

    protected void onRefresh() {
        loading = true;
        tipsView.setText("正在加载...");
        tipsView.setVisibility(View.VISIBLE);
        pageFetcher.refresh();
    }

    /** The rows after a page: a first page replaces them, a later one is added. */
    protected List mergeData(List<M> items, List<M> totalItems, PageModel pageModel) {
        // Builds a new list each time: 20 shown rows plus a later 20-row page give 40, while a
        // page with a null cursor gives only its own rows.
        List<M> merged = new ArrayList<>();
        if (pageModel.getCursor() != null) {
            merged.addAll(totalItems);
        }
        merged.addAll(items);
        return merged;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(PageModel pageModel, List<M> data) {
        loading = false;
        if (!isAdded()) {
            return;
        }
        if (data == null) {
            onLoadFailed(pageModel);
            return;
        }
        totalItems = mergeData(data, totalItems, pageModel);
        // The adapter always gets the whole merged list, not just the new page.
        adapter.setData(totalItems);
        // The text is set each time but is shown only when no rows remain.
        tipsView.setText("暂无排名");
        tipsView.setVisibility(totalItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed(PageModel pageModel) {
        // A failure keeps the rows already shown; only the status line changes, and tapping it
        // refreshes from the first page.
        loading = false;
        if (isAdded()) {
            tipsView.setText("加载失败，点击重试");
            tipsView.setVisibility(View.VISIBLE);
        }
    }
}
