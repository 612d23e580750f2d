/*
 * Adds to NewsListBase a pull-to-refresh ad, a tip and slide-in animation for the articles a
 * refresh added, and handling for local broadcasts. initExtraView wires the header scroll and
 * touch listeners and registers the broadcast receiver; onDestroy unregisters it. Pages come from
 * ArticleApi with any extraParams appended and are cleaned by preprocess. onDataLoaded compares
 * them with the rows already shown to count the new ones. Subclasses change the query through
 * fetchPage, extraParams and loadInBackground, and build instances with withArgs.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.SubscribeManager;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.api.SubscribeApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.entity.SubscribeListEntity;
import cn.callalin.android.qichetoutiao.lib.widget.CommonPullToAdRefreshListView;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A channel's news list. A refresh tells how many articles are new; shown pages are also stored,
 * and read from the store without a network. The subscription feed (channel -1) can show an ad
 * behind its pull header.
 */
public class NewsFragment extends NewsListBase {
    /**
     * Ad position id given to AdOptions when the pull ad is loaded.
     */
    static final int PULL_AD_POSITION = 253;
    /**
     * Local broadcast actions the receiver is registered for; handleBroadcast itself reacts only
     * to the sign-in action.
     */
    static final String[] ACTIONS = {"refresh_list_view", "action_no_interesting_news", "cn.callalin.android.qichetoutiao.update_subscribe_ids",
            "cn.callalin.android.qichetoutiao.sync_subscribe", "cn.callalin.android.account.ACTION_LOGINED"};
    CommonPullToAdRefreshListView pullToAdListView;
    AdItemHandler adItemHandler;
    boolean loadingPullAd;
    boolean pullTracking;
    /**
     * Set on each ACTION_DOWN: 1 when the touch began with the first row at the top, otherwise 0.
     */
    int pullState;
    boolean pulledOverThreshold;
    /**
     * Cleared by onPullDownRefresh and set again by onLoadFinished, so it is false while a
     * pull-started load is under way.
     */
    boolean isPullActionReset = true;
    boolean doOnLoadDataCompleteFlag;
    int pullAdHeight;
    /**
     * Mirrors the last value given to setUserVisibleHint.
     */
    boolean isCurrentTab;
    int tabIndex;
    /**
     * The adapter's data as it stands after the last successful load.
     */
    List<ArticleListEntity> data;
    private TextView tipView;
    private final ListAnimator listAnimator = new ListAnimator(this);
    private final NewsListActionReceiver receiver = new NewsListActionReceiver(this);

    public static NewsFragment newInstance(CategoryEntity category, String name, int tabIndex) {
        return withArgs(new NewsFragment(), category.categoryId, name, tabIndex);
    }

    /**
     * Generic so each subclass gets its own type back. The three keys written here are the ones
     * readArguments reads, and callers may add more keys to getArguments() afterwards.
     */
    protected static <T extends NewsFragment> T withArgs(T fragment, long categoryId, String name, int tabIndex) {
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        args.putString("category_name", name);
        args.putInt("tab_index", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        // A missing key reads as the Bundle default: 0 for the id and tab index, null for the
        // name.
        categoryId = getArguments().getLong("category_id");
        categoryName = getArguments().getString("category_name");
        tabIndex = getArguments().getInt("tab_index");
    }

    @Override
    public String getStatName() {
        return "频道-" + categoryName;
    }

    @Override
    protected void initExtraView(View view) {
        pullToAdListView = listContainer;
        tipView = view.findViewById(R.id.toutiao__list_tip);
        // 160dp converted to pixels for the screen's density.
        pullAdHeight = DimenUtils.dip2px(160);
        pullToAdListView.getPullToRefreshListView().setOnHeaderScrollListener(new HeaderScrollListener(this));
        AdPullTouchListener adTouch = new AdPullTouchListener(this);
        // Tracks whether a gesture is in progress and where it started, then hands every event to
        // AdPullTouchListener; its return value decides whether the list consumes the event.
        listView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pullTracking = true;
                pullState = listView.getFirstVisiblePosition() == 0 ? 1 : 0;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pullTracking = false;
            }
            return adTouch.onTouch(v, event);
        });
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // The same receiver instance is unregistered in onDestroy.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCurrentTab = isVisibleToUser;
    }

    boolean isActive() {
        // True only between resume and pause of a fragment that is not destroyed.
        return !isDestroyed() && isResumed();
    }

    /** Without a network the first page comes from the store. */
    @Override
    protected Object loadInBackground(int pageNo) throws Exception {
        // Only page 1 without a network reads the store, and an empty store gives null just as
        // every other case does.
        if (pageNo == 1 && !NetworkUtils.isNetworkConnected()) {
            List<ArticleListEntity> stored = ArticleManager.getInstance().getArticlesByCategory(categoryId);
            return stored.isEmpty() ? null : stored;
        }
        return null;
    }

    @Override
    protected List<ArticleListEntity> fetchPage(int pageNo) throws Exception {
        // The cursor comes from the base class, and the pairs from extraParams are appended after
        // the page size.
        List<ArticleListEntity> list = new ArticleApi().getArticleList("categoryId", categoryId, cursor, getPageSize(), extraParams());
        // Removes untitled and repeated rows from the list in place before it is returned.
        preprocess(list);
        return list;
    }

    /** Further name/value pairs the list is asked with. */
    protected Object[] extraParams() {
        return new Object[0];
    }

    @Override
    public void onPullDownRefresh() {
        isPullActionReset = false;
        super.onPullDownRefresh();
    }

    @Override
    protected void onDataLoaded(List<ArticleListEntity> list, int pageNo) {
        // Read before super.onDataLoaded, so the set holds the ids shown before this page.
        Set<Long> shown = new HashSet<>();
        for (ArticleListEntity entity : adapter.getData()) {
            shown.add(entity.getArticleId());
        }
        // Counts rows whose id was not shown before: with {1,2,3} shown and {4,5,2} loaded, fresh
        // is 2.
        int fresh = 0;
        for (ArticleListEntity entity : list) {
            if (!shown.contains(entity.getArticleId())) {
                fresh++;
            }
        }
        super.onDataLoaded(list, pageNo);
        data = adapter.getData();
        // The flag tells the runnable whether this was a later page rather than the first.
        ToastUtils.post(new DelayedRefreshRunnable(this, pageNo > 1));
        // The tip and animation appear only when page 1 replaces a list that already had rows; a
        // first load into an empty list shows neither.
        if (pageNo == 1 && !shown.isEmpty()) {
            // The lambdas need an effectively final copy, and fresh is not one because it changes
            // in the loop.
            int count = fresh;
            ToastUtils.post(new ShowRecommendTipRunnable(this, count));
            // Posted so the animation runs after this call returns, on a later turn of the list
            // view's message loop.
            listView.post(() -> listAnimator.animateIn(count));
        }
    }

    @Override
    protected void onLoadFailed(int pageNo) {
        super.onLoadFailed(pageNo);
        ToastUtils.post(new RefreshCompleteRunnable(this));
    }

    void onLoadFinished(CommonPullToAdRefreshListView.FinishType type, Object data) {
        // Ends the pull cycle whatever the outcome, so the next pull starts from a clean state.
        pulledOverThreshold = false;
        isPullActionReset = true;
        // A successful load that leaves the adapter empty shows the finish view instead of a blank
        // list.
        if (type == CommonPullToAdRefreshListView.FinishType.SUCCESS && adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    void showEmptyView() {
        listContainer.showFinishView(CommonPullToAdRefreshListView.FinishType.SUCCESS, CommonPullToAdRefreshListView.RefreshType.PULL_DOWN, null);
    }

    protected void showTip(String text, long duration) {
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
        tipView.postDelayed(() -> tipView.setVisibility(View.GONE), duration);
    }

    void loadPullAd() {
        // Set before the request goes out; AdLoadCallback receives the result.
        loadingPullAd = true;
        AdLoader.getInstance().loadAd(new AdOptions.Builder(PULL_AD_POSITION).build(), new AdLoadCallback(this));
    }

    void refreshList() {
        // The list scrolls to the top first so the refreshing header can be seen.
        listView.setSelection(0);
        pullToAdListView.getPullToRefreshListView().setRefreshing();
    }

    /** Sign-in changes what the list holds for the user: it reloads. */
    void handleBroadcast(Intent intent) {
        if ("cn.callalin.android.account.ACTION_LOGINED".equals(intent.getAction())) {
            loadData(true);
        }
    }

    /** Refreshes the user's subscriptions, then the subscription feed. */
    static class SubscribeUpdateTask extends ApiContext<NewsFragment, List<SubscribeListEntity>> {
        SubscribeUpdateTask(NewsFragment fragment) {
            super(fragment);
        }

        @Override
        public List<SubscribeListEntity> request() throws Exception {
            List<SubscribeListEntity> list = new SubscribeApi().getSubscribeList();
            for (SubscribeListEntity entity : list) {
                SubscribeManager.getInstance().setSubscribed(String.valueOf(entity.subscribeId), 4, true);
            }
            return list;
        }

        @Override
        public void onApiSuccess(List<SubscribeListEntity> data) {
            get().refreshList();
        }
    }
}
