/*
 * Wraps any adapter so a load-more footer row follows its rows. It tracks loading and refreshing
 * flags that callers clear with refreshComplete, loadMoreComplete, loadMoreFailed or setNoMore.
 * The constructor makes the single LoadMoreFooter and a scroll listener bound to this view.
 * setAdapter installs WrapperAdapter, which forwards the wrapped adapter's changes and builds the
 * footer row from that shared view. On attach, the app bars of the nearest CoordinatorLayout
 * ancestor get a listener bound to this view.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.ui.widget.xrecyclerview.AppBarStateChangeListener;

/**
 * A RecyclerView that asks for the next page when scrolled within preLoadCount rows of its end,
 * with a footer row telling how that went.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The state of the pull-to-refresh header: 2 while refreshing. */
    public static class RefreshHeader {
        int state;

        public int getState() {
            return state;
        }
    }

    /**
     * Package-visible state shared with the listener objects created in the constructor and
     * attach, which are all given this view.
     */
    LoadingListener loadMoreListener;
    boolean isLoadingMore;
    boolean isRefreshing;
    boolean loadMoreEnabled = true;
    boolean pullRefreshEnabled = true;
    /**
     * The number of rows from the end at which the next page is asked for; 1 by default.
     */
    int preLoadCount = 1;
    final RefreshHeader refreshHeader = new RefreshHeader();
    final LoadMoreFooter loadMoreFooter;
    AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    private WrapperAdapter wrapperAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreFooter = new LoadMoreFooter(context, new XRecyclerViewLoadMoreListener(this));
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * In a CoordinatorLayout, the app bar's state is followed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Climbs the parent chain and stops at the first CoordinatorLayout. Each AppBarLayout
        // among its direct children gets a listener; outer coordinators are not searched.
        for (android.view.ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                ViewGroup coordinator = (ViewGroup) p;
                for (int i = 0; i < coordinator.getChildCount(); i++) {
                    if (coordinator.getChildAt(i) instanceof com.google.android.material.appbar.AppBarLayout) {
                        ((com.google.android.material.appbar.AppBarLayout) coordinator.getChildAt(i)).addOnOffsetChangedListener(new AppBarStateListener(this));
                    }
                }
                return;
            }
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the wrapper and positions include the
        // footer row.
        wrapperAdapter = new WrapperAdapter(this, adapter);
        super.setAdapter(wrapperAdapter);
        // The span lookup is installed only if a GridLayoutManager is already set, so
        // setLayoutManager must come before setAdapter.
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridSpanSizeLookup(wrapperAdapter, grid));
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
        // Puts the header back to state 0 from the refreshing state 2.
        refreshHeader.state = 0;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        loadMoreFooter.setState(LoadMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreFailed() {
        isLoadingMore = false;
        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
    }

    /**
     * Passing false returns the footer to complete, with empty text, so loading can go on.
     */
    public void setNoMore(boolean noMore) {
        isLoadingMore = false;
        loadMoreFooter.setState(noMore ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_COMPLETE);
    }

    /**
     * Returns the largest entry. For {3, 7, 5} it returns 7. An empty array throws, since
     * positions[0] is read first.
     */
    int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int p : positions) {
            max = Math.max(max, p);
        }
        return max;
    }

    /** The span a row of the wrapped adapter takes: one. */
    int getSpanSizeForPosition(int position) {
        return 1;
    }

    /**
     * The wrapped adapter's rows, then the footer.
     */
    static class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * Must not equal any view type the wrapped adapter returns, or that adapter's rows would
         * be built as the footer.
         */
        private static final int TYPE_FOOTER = -10001;
        final XRecyclerView recyclerView;
        private final Adapter adapter;

        WrapperAdapter(XRecyclerView recyclerView, final Adapter adapter) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            // Change positions are forwarded unchanged because the wrapper puts no rows before the
            // wrapped adapter's rows.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        boolean isHeader(int position) {
            return false;
        }

        boolean isRefreshHeader(int position) {
            return false;
        }

        /**
         * The footer is the row just past the wrapped rows. With 10 rows it sits at position 10,
         * and the item count is 11.
         */
        boolean isFooter(int position) {
            return position == adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The same footer view serves every footer holder, so it is detached from any
                // earlier parent first; a view can have only one parent.
                if (recyclerView.loadMoreFooter.getParent() != null) {
                    ((ViewGroup) recyclerView.loadMoreFooter.getParent()).removeView(recyclerView.loadMoreFooter);
                }
                recyclerView.loadMoreFooter.setLayoutParams(new LayoutParams(-1, -2));
                return new ViewHolder(recyclerView.loadMoreFooter) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Footer holders are not bound; the footer's text comes only from setState.
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // The footer row counts only while load-more is enabled.
            return adapter.getItemCount() + (recyclerView.loadMoreEnabled ? 1 : 0);
        }
    }
}
