/*
 * Shows one tab of a pull-to-refresh article list with an ad header. onViewCreated builds the list
 * view, the header ad and the adapter, and the list view then calls back into onFirstLoad,
 * onPullDownRefresh and OnAdapterCreate. loadData runs an ArticleLoadTask on ApiExecutor. Its
 * request fetches video-channel cards and may splice one ad card in, and its callbacks route to
 * onApiStarted, onDataLoaded or showLoadFailure, and onApiFinished on the fragment; each is
 * skipped once the fragment is destroyed. The loading flag is the shared gate that keeps a second
 * request from starting while one runs, and a local "refresh_list_view" receiver lives from view
 * creation until onDestroy.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ApiTask;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.BaseItemAdapter;
import cn.callalin.android.qichetoutiao.lib.advert.AdView;
import cn.callalin.android.qichetoutiao.lib.api.HomeHeaderApi;
import cn.callalin.android.qichetoutiao.lib.entity.HomeHeaderEntity;
import cn.callalin.android.qichetoutiao.lib.util.ViewUtils;
import cn.callalin.android.qichetoutiao.lib.widget.CommonItemView;
import cn.callalin.android.qichetoutiao.lib.widget.CommonPullToAdRefreshListView;
import cn.callalin.android.sdk.advert.ad.AdManager;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.priv.item.common.BaseAdItemHandler;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseFragment implements View.OnClickListener,
        CommonPullToAdRefreshListView.OnPullDownListener, CommonPullToAdRefreshListView.OnAdapterCreateListener,
        CommonPullToAdRefreshListView.OnFirstLoadListener {
    protected CommonPullToAdRefreshListView articleList;
    protected ArticleAdapter adapter;

    protected List<HomeHeaderEntity> entityList;
    /**
     * True means no request is in flight and loadData may start one; onApiStarted clears it and
     * onApiFinished sets it again, so it starts true to let the first load through.
     */
    protected boolean loading = true;

    private long categoryId;
    /**
     * Reset to 0 in onCreateView and incremented by each pull-down load before being pushed to the
     * adapter, so after two pull-downs the rows render with page 2.
     */
    private int page;    // 当前页码
    /**
     * Read from the "tab_index" argument; stays -1 when that argument is absent.
     */
    int tabIndex = -1;

    AdView adView;

    /**
     * Mirrors the last value given to setUserVisibleHint.
     */
    boolean userVisible = false;


    /**
     * Does nothing until loadAd has created adView, so a visibility change that arrives before
     * onViewCreated is ignored rather than failing.
     */
    private void setAdPlaying(boolean play) {
        if (adView != null) {
            if (play) {
                adView.start();
            } else {
                adView.stop();
            }
        }
    }

    /**
     * Inflates the header layout, hides its car-entry container and keeps only the ad part,
     * storing the ad view in adView for later start, stop, refresh and destroy calls; the spacing
     * view goes to AdLoadListener together with this fragment.
     */
    private View loadAd() {
        View adHolderView = View.inflate(getContext(), R.layout.toutiao__news_home_car_entry, null);

        View adViewSpacing = adHolderView.findViewById(R.id.toutiao__home_adview_spacing);
        View footerContainer = adHolderView.findViewById(R.id.toutiao__home_car_container);
        footerContainer.setVisibility(View.GONE);

        adView = adHolderView.findViewById(R.id.toutiao__home_adview);
        adView.setTopicModel(AdView.ADTYPE.commend);
        adView.setClickListenerForEvent(new AdClickEventListener(this));
        adView.load(new AdLoadListener(this, adViewSpacing), 2 * 65);
        return adHolderView;
    }

    /**
     * Pushes the canPullRefresh flag to the list view so pull-down gestures are allowed or blocked
     * to match it.
     */
    protected void updatePullDownEnabled() {
        articleList.setPullDown(canPullRefresh);
    }

    @Override
    public BaseItemAdapter OnAdapterCreate() {
        return getAdapter();
    }

    public ArticleAdapter getAdapter() {
        return adapter;
    }

    /**
     * refreshType 0 is the first load and 1 is a pull-down; while loading is false the call
     * returns at once, so repeated pulls during a request start no second task.
     */
    protected void loadData(final int refreshType) {
        if (!loading) {
            return;
        }
        ApiExecutor.execute(new ArticleLoadTask(this, refreshType));
    }

    protected void onApiFinished() {
        loading = true;
    }

    protected void onApiStarted() {
        loading = false;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the network-error view triggers a retry, and the retry reruns the first load.
        if (vid == R.id.net_error_view) {
            onFirstLoad();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the same commend topic model after a configuration change, then redraws the
        // list rows.
        if (adView != null) {
            adView.setTopicModel(AdView.ADTYPE.commend);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance or otherwise given arguments; category_id falls back to 10 when absent.
        tabIndex = getArguments().getInt("tab_index", -1);
        categoryId = getArguments().getLong("category_id", 10L);
        // page is reset with each new view, so a recreated view counts pull-downs from 0 again.
        page = 0;
        return inflater.inflate(R.layout.toutiao__news_page_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Pairs with registerRefreshReceiver so the receiver is not left registered after the
        // fragment is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onFirstLoad() {
        loadData(0);
    }

    // 下拉刷新
    @Override
    public void onPullDownRefresh() {
        // The header ad is refreshed even when loadData returned early because a request was
        // already running.
        loadData(1);
        if (adView != null) {
            adView.refreshAd();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // adapter and articleList are only set in onViewCreated, so saving state relies on the
        // view having been created.
        outState.putInt("list_data_count", adapter.getCount());
        Parcelable bundle = articleList.getListView().onSaveInstanceState();
        outState.putParcelable("list_state", bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list is created for each view and handed to the new adapter below.
        entityList = new ArrayList<>();
        articleList = (CommonPullToAdRefreshListView) view.findViewById(R.id.articleList);
        articleList.setPreLoadCount(3);

        View headerView = loadAd();
        // loadAd always returns the inflated holder, so this check never skips the header.
        if (headerView != null) {
            articleList.addHeaderView(headerView);
        }


        updatePullDownEnabled();
        adapter = new ArticleAdapter(entityList, getActivity(), categoryId);


        articleList.removeFooterIfNeed();
        // The adapter already exists at this point, so OnAdapterCreate can return it as soon as
        // the list asks.
        articleList.setOnPrimaryListener(this, null, this, this);
        articleList.setEmptyTextInfo("暂无数据，请稍后重试~");
        articleList.setOnScrollListener(new ArticleListScrollListener(this));

        registerRefreshReceiver();
    }

    /**
     * One receiver object per fragment, so the same reference can be unregistered in
     * registerRefreshReceiver and in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new RefreshListReceiver(this);

    void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_list_view");
        // Unregistering first keeps a single registration when onViewCreated runs again for a new
        // view of the same fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        LogUtils.e("CategoryFragment", Boolean.toString(isVisibleToUser));
        // Starts or stops the header ad to follow visibility.
        setAdPlaying(userVisible);
    }

    protected void showLoadFailure(int refreshType) {
        // 1 maps to PULL_DOWN and every other value, including the first-load 0, maps to
        // LOAD_MORE.
        CommonPullToAdRefreshListView.RefreshType rt = (refreshType == 1) ?
                CommonPullToAdRefreshListView.RefreshType.PULL_DOWN : CommonPullToAdRefreshListView.RefreshType.LOAD_MORE;
        articleList.showFinishView(CommonPullToAdRefreshListView.FinishType.FAILURE, rt, null);
    }

    /**
     * Builds the argument bundle that onCreateView reads back, so tab_index and category_id are
     * set before the view is created.
     */
    public static ArticleListFragment newInstance(int tabIndex, long categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putInt("tab_index", tabIndex);
        args.putLong("category_id", categoryId);
        args.putString("category_name", categoryName);

        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every caller in this class passes clearOld true, so the backing list is emptied and redrawn
     * before showFinishView receives the new data. A pull-down (1) increments page before the
     * adapter gets it: page 0 becomes 1 on the first pull.
     */
    protected void onDataLoaded(List<HomeHeaderEntity> data, boolean clearOld, int refreshType) {
        if (clearOld) {
            entityList.clear();
            adapter.notifyDataSetChanged();
        }

        if (refreshType == 1) {
            // 增加页码
            adapter.setPage(++page);
            adapter.notifyDataSetChanged();
        }
        CommonPullToAdRefreshListView.RefreshType rt = (refreshType == 1) ?
                CommonPullToAdRefreshListView.RefreshType.PULL_DOWN : CommonPullToAdRefreshListView.RefreshType.LOAD_MORE;
        articleList.showFinishView(CommonPullToAdRefreshListView.FinishType.SUCCESS, rt, data);

        // Announces the finished load locally, after the finish view has been updated.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(NewsConstants.ACTION_LIST_LOADED));
    }

    @Override
    public String getStatName() {
        return "视频列表";
    }

    /**
     * Renders each HomeHeaderEntity through a CommonItemView holder, stamping it with the
     * fragment's categoryId and the current page number.
     */
    private static class ArticleAdapter extends BaseItemAdapter<HomeHeaderEntity> {
        private int page;
        private Context context;
        private final long categoryId;

        public ArticleAdapter(List<HomeHeaderEntity> data, Context context, long categoryId) {
            super(data);
            this.context = context;
            this.categoryId = categoryId;
            this.page = 0;
        }

        /**
         * Hides the top spacing view whenever the item layout contains one.
         */
        private void hideSpacing(int position, int topSpacingId, View view) {
            View topSpacing = ViewUtils.findView(view, topSpacingId);
            if (topSpacing != null) {
                topSpacing.setVisibility(View.GONE);
            }
        }

        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public View createItemView(final HomeHeaderEntity content, int position, View itemView, ViewGroup parent) {
            CommonItemView viewHolder = null;
            // A new row gets its holder stored as a tag, and a recycled row gets the holder back
            // from that same tag id.
            if (itemView == null) {
                viewHolder = new CommonItemView(parent);
                itemView = viewHolder.itemView;
                itemView.setTag(R.id.toutiao__view_holder_id, viewHolder);
            } else {
                viewHolder = (CommonItemView) itemView.getTag(R.id.toutiao__view_holder_id);
            }
            itemView.setBackgroundColor(Color.WHITE);
            // Overwrites the entity's categoryId with the fragment's, so setInVideoTab is true
            // only when the fragment was created for category 130.
            content.categoryId = categoryId;
            viewHolder.setInVideoTab(content.categoryId == 130);
            viewHolder.setData(content, false, page);
            hideSpacing(position, R.id.item_news_card_top_spacing, itemView);
            updateBottomSpacing(position, R.id.item_news_card_bottom_spacing, this.mList, itemView);

            return itemView;
        }

        /**
         * The last row hides its bottom spacing and every other row shows it: with 3 rows,
         * position 2 hides it and 0 and 1 show it. Setting VISIBLE explicitly matters because a
         * recycled row may still carry GONE from when it was the last row.
         */
        private void updateBottomSpacing(int position, int spacingId, List<HomeHeaderEntity> list, View view) {
            View bottomSpacing = ViewUtils.findView(view, spacingId);
            if (bottomSpacing != null) {
                if (position == list.size() - 1) {
                    bottomSpacing.setVisibility(View.GONE);
                } else {
                    bottomSpacing.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }
    }

    /**
     * Carries refreshType from loadData into the callbacks; each callback returns early once the
     * fragment is destroyed, so no UI is touched after teardown.
     */
    private static class ArticleLoadTask extends ApiTask<ArticleListFragment, List<HomeHeaderEntity>> {
        int refreshType;

        public ArticleLoadTask(ArticleListFragment articleListFragment, int refreshType) {
            super(articleListFragment);
            this.refreshType = refreshType;
        }

        @Override
        public void onApiSuccess(List<HomeHeaderEntity> homeVideoEntities) {
            if (get().isDestroyed()) {
                return;
            }
            get().onDataLoaded(homeVideoEntities, true, refreshType);
        }

        @Override
        public void onApiFailure(Exception exception) {
            super.onApiFailure(exception);
            if (get().isDestroyed()) {
                return;
            }
            get().showLoadFailure(refreshType);
        }

        @Override
        public void onApiFinished() {
            super.onApiFinished();
            if (get().isDestroyed()) {
                return;
            }
            get().onApiFinished();
        }

        @Override
        public void onApiStarted() {
            super.onApiStarted();
            if (get().isDestroyed()) {
                return;
            }
            get().onApiStarted();
        }

        @Override
        public List<HomeHeaderEntity> request() throws Exception {
            HomeHeaderApi api = new HomeHeaderApi();
            // Always the video channel's cards (130), whichever tab shows this list.
            long categoryId = 130L;
            int pageSize = 3;
            List<HomeHeaderEntity> list = api.getList(categoryId, pageSize);
            AdOptions.Builder builder = new AdOptions.Builder(169);
            // Any ad failure, even an Error, is caught and printed, so the fetched list is still
            // returned.
            try {
                AdOptions adOptions = builder.build();
                AdManager.AdResult result = AdManager.getInstance().load(adOptions);
                if (result != null && CollectionUtils.isNotEmpty(result.getAdItemHandlers())
                        && CollectionUtils.isNotEmpty(list)) {
                    // Only the first ad handler and the first card are used.
                    BaseAdItemHandler item = result.getAdItemHandlers().get(0);
                    HomeHeaderEntity entity = list.get(0);
                    // The ad is added only when that card already has third entities, so a card
                    // without them gets no ad.
                    if (CollectionUtils.isNotEmpty(entity.thirdEntity)) {
                        HomeHeaderEntity ad = new HomeHeaderEntity();
                        ad.title = item.getAdTitle();
                        if (CollectionUtils.isNotEmpty(item.getAdImages())) {
                            ad.imageUrl = item.getAdImages().get(0).getImage();
                        }
                        // The SDK handler itself rides along in tag, and isAd marks the entry as
                        // an ad.
                        ad.tag = item;
                        ad.isAd = true;
                        // Inserting at the front and then dropping the last entry keeps the count
                        // unchanged: [a, b, c] becomes [ad, a, b].
                        entity.thirdEntity.add(0, ad);
                        entity.thirdEntity.remove(entity.thirdEntity.size() - 1);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return list;
        }
    }
}
