/*
 * Implements the fetch-more display on top of a pull-to-refresh list view. Pull-down refreshes
 * reach the listener through PullToRefreshListener. Footers are added to and removed from the
 * wrapped adapter, and a scroll listener reports load-more triggers when the bottom is near.
 * Footers come from the same layouts as the expandable display, each wrapped in a list-specific
 * footer object.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.comment.fetchMore.ErrorFooter;
import cn.callalin.android.comment.fetchMore.FetchMoreDisplay;
import cn.callalin.android.comment.fetchMore.FetchMoreListener;
import cn.callalin.android.comment.fetchMore.LoadMoreFooter;
import cn.callalin.android.comment.fetchMore.LoadingFooter;
import cn.callalin.android.comment.fetchMore.NoMoreFooter;

import com.handmark.pulltorefresh.comment.PullToRefreshBase;
import com.handmark.pulltorefresh.comment.PullToRefreshListView;

import comment.android.mucang.cn.comment_core.R;

@Deprecated
public class FetchMoreListViewDisplayImpl<T, V extends View> extends PullToRefreshListView implements
        FetchMoreDisplay {
    /**
     * Supplies both the rows and the footer views; each footer change is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private final FetchMoreAdapter<T, V> adapter;

    /**
     * Read by PullToRefreshListener at the time of each pull; ListScrollListener keeps its own
     * copy instead.
     */
    FetchMoreListener listener;

    /**
     * Starts false, so scrolling triggers no load-more until it is enabled.
     */
    boolean fetchMoreEnabled = false;

    public FetchMoreListViewDisplayImpl(Context context, FetchMoreAdapter<T, V> adapter) {
        super(context);
        this.adapter = adapter;
        // Must run after the adapter field is set, because initView attaches the adapter to the
        // inner list.
        initView();
    }

    private void initView() {

        // Only pull-down refreshes reach the listener; the pull-up callback is empty.
        setOnRefreshListener(new PullToRefreshListener(this));

        ((ListView) getRefreshableView()).setDividerHeight(0);
        // Attaches the adapter that also holds the footers, so the footers scroll with the rows.
        setAdapter(adapter);
    }


    @Override
    public void beginRefresh() {
        setRefreshing();
    }

    @Override
    public LoadingFooter createLoadingFooter() {
        ViewGroup loadingView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_loading, null);
        RotateAnimation animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        loadingView.findViewById(R.id.loading).startAnimation(animation);
        return new ListLoadingFooter(this, loadingView);
    }

    @Override
    public NoMoreFooter createNoMoreFooter() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_no_more, null);
        return new ListNoMoreFooter(this, view);
    }

    @Override
    public ErrorFooter createErrorFooter() {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_error, null);
        TextView messageView = (TextView) rootView.findViewById(R.id.error_message);
        return new ListErrorFooter(this, messageView, rootView);
    }

    @Override
    public void completeRefresh() {
        // Ends the refreshing state that beginRefresh or a pull-down started.
        onRefreshComplete();
    }

    public int getFirstVisibleIndex() {
        return getRefreshableView().getFirstVisiblePosition();
    }

    @Override
    public int getLastVisibleIndex() {
        return getRefreshableView().getLastVisiblePosition();
    }

    @Override
    public void removeFooter(View footer) {
        adapter.removeFooterView(footer);
        // Without this notification the list would keep showing the removed footer until its next
        // data change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addFooter(View footer) {
        adapter.addFooterView(footer);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setFetchMoreEnable(boolean enable) {
        this.fetchMoreEnabled = enable;
    }

    @Override
    public void setListViewAware(FetchMoreListener listener) {
        this.listener = listener;
        // The listener is captured in the scroll listener now, so scroll events see a new listener
        // only after this method is called again.
        setOnScrollListener(new ListScrollListener(this, listener));
    }

    @Override
    public void setPullToRefreshEnable(boolean enable) {

        // Enabling allows pulls from the top only; disabling turns pulling off in both directions.
        setMode(enable ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public LoadMoreFooter createLoadMoreFooter() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment__fetch_more_bottom_load_more, null);
        return new ListLoadMoreFooter(this, view);
    }

}
