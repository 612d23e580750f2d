/*
 * Wraps a pull-to-refresh ListView in a FrameLayout, together with the inflated ad header, empty
 * text and error view. setOnPrimaryListener wires the pull-down, load-more and retry callbacks,
 * installs the adapter and starts the first load. Every load must end with showFinishView, which
 * stops the refresh, clears the load-more latch, merges the new rows and picks the empty or error
 * view. onScroll starts the next load-more when the last rows come into view, and it stays blocked
 * until that latch is cleared.
 */
package cn.callalin.android.qichetoutiao.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.BaseItemAdapter;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * A list that is pulled down to refresh, loads more near its end, and can show an ad image behind
 * the pull header. Shows a text when empty and a retry view after a failed first load.
 */
public class CommonPullToAdRefreshListView extends FrameLayout implements AbsListView.OnScrollListener {

    public enum FinishType {SUCCESS, FAILURE}

    public enum RefreshType {PULL_DOWN, LOAD_MORE}

    public interface OnPullDownListener {
        void onPullDownRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnAdapterCreateListener {
        ListAdapter OnAdapterCreate();
    }

    public interface OnFirstLoadListener {
        void onFirstLoad();
    }

    /**
     * Supplies the refreshable ListView for PullToRefreshBase and decides when a downward drag
     * counts as a pull.
     */
    public static class PullToRefreshListView extends PullToRefreshBase<ListView> {
        public PullToRefreshListView(Context context) {
            super(context);
        }

        @Override
        protected ListView createRefreshableView(Context context, AttributeSet attrs) {
            ListView listView = new ListView(context);
            listView.setId(R.id.list_view);
            return listView;
        }

        @Override
        protected boolean isReadyForPull() {
            ListView list = getRefreshableView();
            // A pull starts only when the first row is at the top: the first visible position is 0
            // and its top is not above the list's top padding. An empty list can always be pulled.
            return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
    }

    public final ImageView imgvPullAd;
    public final View headerContainer;
    public final TextView tvTitle;
    public String originText = "下拉刷新";
    public boolean pullAdEnable;
    private final PullToRefreshListView refreshView;
    private final ListView listView;
    private final TextView emptyView;
    private final View errorView;
    private AbsListView.OnScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;
    private ListAdapter adapter;
    /**
     * Rows left before the end at which load-more fires. With the default 1, loading starts once
     * the row before the last is on screen.
     */
    private int preLoadCount = 1;
    /**
     * Latch set in onScroll when load-more fires. Only showFinishView or removeFooterIfNeed clear
     * it, so scrolling during a load does not ask again.
     */
    private boolean loadingMore;

    public CommonPullToAdRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toutiao__pull_to_ad_list, this);
        imgvPullAd = findViewById(R.id.img_ad);
        headerContainer = findViewById(R.id.header_image);
        tvTitle = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.net_error_view);
        refreshView = new PullToRefreshListView(context);
        // Index 1 puts the list above the first inflated child and below the rest in drawing
        // order. The inflated layout must have at least one child for this index to be valid.
        addView(refreshView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = refreshView.getRefreshableView();
        // This view stays the list's own scroll listener so that load-more keeps working;
        // listeners set from outside only get the events forwarded.
        listView.setOnScrollListener(this);
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return refreshView;
    }

    public ListView getListView() {
        return listView;
    }

    public void setPreLoadCount(int count) {
        preLoadCount = count;
    }

    public void addHeaderView(View header) {
        listView.addHeaderView(header);
    }

    public void setPullDown(boolean enabled) {
        refreshView.setMode(enabled ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Only releases the load-more latch so that a later scroll can ask for more again.
     */
    public void removeFooterIfNeed() {
        loadingMore = false;
    }

    public void setEmptyTextInfo(String text) {
        emptyView.setText(text);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /** Sets the adapter the creator makes and starts the first load. */
    public void setOnPrimaryListener(OnPullDownListener pullDown, OnLoadMoreListener loadMore, OnAdapterCreateListener creator, OnFirstLoadListener firstLoad) {
        loadMoreListener = loadMore;
        // The refresh callback ignores the view it is given and calls the page's pull-down
        // callback.
        refreshView.setOnRefreshListener(v -> pullDown.onPullDownRefresh());
        // A firstLoad that is also a click listener is given to the error view as it is. Otherwise
        // a tap on the error view calls onFirstLoad again, so retry repeats the first load.
        if (firstLoad instanceof OnClickListener) {
            errorView.setOnClickListener((OnClickListener) firstLoad);
        } else {
            errorView.setOnClickListener(v -> firstLoad.onFirstLoad());
        }
        // The adapter is in place before onFirstLoad runs, so a load that finishes at once already
        // has an adapter to merge into.
        setAdapter(creator.OnAdapterCreate());
        firstLoad.onFirstLoad();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /** Ends a load: new rows of a BaseItemAdapter are added to its list, new on top for a pull. */
    @SuppressWarnings("unchecked")
    public void showFinishView(FinishType type, RefreshType refreshType, List data) {
        // The pull indicator is stopped and load-more is freed whatever the result, failures
        // included.
        refreshView.onRefreshComplete();
        loadingMore = false;
        if (type == FinishType.SUCCESS && CollectionUtils.isNotEmpty(data) && adapter instanceof BaseItemAdapter) {
            List list = ((BaseItemAdapter) adapter).getList();
            // Rows from a pull go on top at index 0, and rows from load-more go at the end. For
            // example, with 10 rows and 5 new ones, a pull puts them at 0–4 and load-more at
            // 10–14. Failed loads, empty data and adapters other than BaseItemAdapter add nothing.
            list.addAll(refreshType == RefreshType.PULL_DOWN ? 0 : list.size(), data);
        }
        if (adapter instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
        }
        // With no adapter or no rows, a failure shows the retry view and a success shows the empty
        // text. Once there are rows both are hidden, so a failed load-more leaves the list on
        // screen.
        boolean empty = adapter == null || adapter.getCount() == 0;
        errorView.setVisibility(empty && type == FinishType.FAILURE ? VISIBLE : GONE);
        emptyView.setVisibility(empty && type == FinishType.SUCCESS ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // A list that fits on screen (total not above visible) never loads more. Example with
        // preLoadCount 1, 20 rows and 5 visible: the check is first + 5 >= 19, so it fires once
        // the first visible row reaches 14.
        if (loadMoreListener != null && !loadingMore && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount - preLoadCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
