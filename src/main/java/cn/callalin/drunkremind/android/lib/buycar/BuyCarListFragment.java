/*
 * Shows the used cars of a city in two lists. A one-item header list holds the current filter and
 * the city. The main list shows the rank group, the banner, the cars and a load-more row. Tabs
 * swap a child fragment into an overlay panel that fades in or out. Panel results change
 * filterHolder.filterParam, then refreshFilterData reloads through the presenter, and onCarsLoaded
 * or onCarsFailed rebuild the items. Receivers and the city listener are registered while the view
 * is built and removed in onDestroyView.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.select.car.library.AscSelectCarResult;
import cn.callalin.android.select.car.library.SelectCarResultParser;
import cn.callalin.android.selectcity.SelectCityStartupActivity;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.lib.model.entity.FindCarItem;
import cn.callalin.drunkremind.android.lib.model.entity.LoadMoreItem;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.ui.UserCityManager;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The used cars of a city: the current filter as chips with its subscribe button, the tabs quick
 * select / price / sort / filter (each opens its panel over the list), the best-selling series of
 * the price range, then the cars, a page at a time.
 */
public class BuyCarListFragment extends BaseFragment implements BuyCarListView {
    static final String TAG = "BuyCarListFragment";
    private static final String[] TAB_NAMES = {"快速选车", "价格", "排序", "筛选"};
    /**
     * The single header item. It carries the filter used by every load and subscribe, and the city
     * code copied in by reloadData.
     */
    final CurrentFilterItem filterHolder = new CurrentFilterItem();
    /**
     * adapter drives the car list; listAdapter drives the one-item header list.
     */
    MultiTypeAdapter adapter;
    MultiTypeAdapter listAdapter;
    LinearLayoutManager layoutManager;
    /**
     * One reused instance, kept as the last car-list row while pages load.
     */
    final LoadMoreItem loadMoreItem = new LoadMoreItem();
    final BuyCarListPresenter presenter = new BuyCarListPresenter();
    SubscribeManager subscribeManager;
    String cityCode;
    String cityName;
    boolean useCityTab;
    TextView cityView;
    TextView cityTabView;
    boolean isVisibleToUser;
    int showingFilterLabelCount;
    /**
     * Set when loadSubscribes is asked to run while a subscribe-list load is already running.
     */
    boolean pendingLoad;
    boolean needRefreshOnLogin;
    boolean isLargeImageMode;
    int currentTab;
    View progressView;
    View loadingView;
    StateLayout errorView;
    /**
     * Tab to open once after the first data load; -1 means none.
     */
    private int showFilterTab;
    /**
     * Index of the tab whose panel is showing; -1 while the panel is closed or closing.
     */
    private int openTab = -1;
    /**
     * True only while the fade runs; isTouchOnFilter reads it.
     */
    private boolean panelAnimating;
    private View panel;
    private TextView[] tabs;
    private final Items items = new Items();
    private LoginStateReceiver loginReceiver;
    private DnaSaveReceiver dnaReceiver;
    private CityChangeListener cityListener;

    /**
     * All four values go through arguments so they survive fragment recreation.
     */
    public static BuyCarListFragment newInstance(FilterParam filterParam, int showFilterTab, String cityCode, String cityName) {
        BuyCarListFragment fragment = new BuyCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter_param", filterParam);
        bundle.putInt("show_filter_tab", showFilterTab);
        bundle.putString("city_code", cityCode);
        bundle.putString("city_name", cityName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        FilterParam filterParam = bundle.getParcelable("filter_param");
        // A missing filter leaves the holder's own default in place.
        if (filterParam != null) {
            filterHolder.filterParam = filterParam;
        }
        showFilterTab = bundle.getInt("show_filter_tab", -1);
        cityCode = bundle.getString("city_code");
        cityName = bundle.getString("city_name");
        // Without a passed city, both code and name come from UserCityManager, so they stay
        // paired.
        if (cityCode == null) {
            cityCode = UserCityManager.getInstance().getUserCityCode();
            cityName = UserCityManager.getInstance().getUserCityName();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__buy_car_list_fragment, container, false);
        cityView = view.findViewById(R.id.tv_city);
        progressView = view.findViewById(R.id.fl_loading);
        loadingView = view.findViewById(R.id.loadview);
        errorView = view.findViewById(R.id.root_view);
        errorView.setOnRefreshListener(new RefreshListener(this));
        panel = view.findViewById(R.id.fl_panel);
        // Tapping the panel outside its content closes it.
        panel.setOnClickListener(v -> animateFilterPanel(false, null));
        tabs = new TextView[]{view.findViewById(R.id.tab_quick), view.findViewById(R.id.tab_price),
                view.findViewById(R.id.tab_order), view.findViewById(R.id.tab_filter)};
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied into a final local so each lambda captures its own tab.
            final int tab = i;
            tabs[i].setOnClickListener(v -> openTab(tab));
        }
        ((CompoundButton) view.findViewById(R.id.tb_large_image)).setOnCheckedChangeListener(new ListLayoutCheckedListener(this));
        // Request code 257 is the one onActivityResult treats as a city pick.
        cityView.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), SelectCityStartupActivity.class)
                .putExtra("EXTRA_ONLY_SHOW_CITY", true).putExtra("EXTRA_SHOW_RECENT_CITIES", true), 257));

        subscribeManager = new SubscribeManager(new SubscribeListCallback(this));
        listAdapter = new MultiTypeAdapter();
        listAdapter.register(CurrentFilterItem.class, new CurrentFilterAdapter(getContext(), new FilterCallbackImpl(this),
                new SelectCarClickListener(this), new SubscribeClickListener(this)));
        // The header list always holds exactly this one item; updates only need
        // notifyDataSetChanged.
        Items header = new Items();
        header.add(filterHolder);
        listAdapter.setItems(header);
        RecyclerView headerList = view.findViewById(R.id.rv_current_filter);
        headerList.setLayoutManager(new LinearLayoutManager(getContext()));
        headerList.setAdapter(listAdapter);

        adapter = new MultiTypeAdapter(items);
        SeriesSaleRankBinder rankBinder = new SeriesSaleRankBinder();
        rankBinder.setOnItemClickListener(new SeriesRankClickListener(this));
        adapter.register(SeriesSaleRankGroup.class, rankBinder);
        adapter.register(StageSaleBannerBinder.Banner.class, new StageSaleBannerBinder(this));
        adapter.register(CarInfo.class, new CarItemBinder(this));
        adapter.register(FindCarItem.class, new FindCarItemBinder());
        // Filter and city are read when the row asks for more, so a changed filter uses its new
        // values.
        adapter.register(LoadMoreItem.class, new LoadMoreBinder(() -> presenter.loadMore(filterHolder.filterParam, cityCode)));
        RecyclerView list = view.findViewById(R.id.rv_cars);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new LoadMoreScrollListener(this));
        // Paired with the unregistering in onDestroyView; each view creation registers once and
        // each destruction unregisters once.
        register();
        return view;
    }

    @Override
    protected void initData() {
        cityView.setText(cityName);
        updateFilterViews();
        reloadData();
        loadSubscribes();
        if (showFilterTab >= 0) {
            openTab(showFilterTab);
            // Reset so a recreated view does not reopen the tab.
            showFilterTab = -1;
        }
    }

    private void register() {
        presenter.attachView(this);
        isVisibleToUser = true;
        loginReceiver = new LoginStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        // All seven actions go to the same receiver through one filter.
        for (String action : new String[]{"cn.callalin.android.optimus.subscribe.DELETE", "cn.callalin.android.account.ACTION_LOGINED",
                "cn.callalin.android.account.ACTION_LOGOUT", "cn.callalin.android.favorite.ADD_SUCCESS", "cn.callalin.android.favorite.DELETE_SUCCESS",
                "cn.callalin.android.browsehistory.ADD_SUCCESS", "cn.callalin.android.browsehistory.DALETE_SUCCESS"}) {
            filter.addAction(action);
        }
        CallalinConfig.getLocalBroadcastManager().registerReceiver(loginReceiver, filter);
        dnaReceiver = new DnaSaveReceiver(this);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(dnaReceiver, new IntentFilter("cn.callalin.android.DNA_SAVE"));
        cityListener = new CityChangeListener(this);
        UserCityManager.getInstance().addListener(cityListener);
    }

    @Override
    public void onDestroyView() {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(loginReceiver);
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(dnaReceiver);
        UserCityManager.getInstance().removeListener(cityListener);
        isVisibleToUser = false;
        super.onDestroyView();
    }

    void reloadData() {
        // Closes any open panel first, then shows loading; presenter.load resets paging and
        // requests the first page.
        animateFilterPanel(false, null);
        filterHolder.cityCode = cityCode;
        listAdapter.notifyDataSetChanged();
        ToastUtils.post(new ShowLoadingRunnable(this));
        presenter.load(filterHolder.filterParam, cityCode);
    }

    void refreshFilterData() {
        updateFilterViews();
        reloadData();
    }

    void updateFilterViews() {
        FilterParam f = filterHolder.filterParam;
        // The price is unbounded only when min is Integer.MIN_VALUE and max is Integer.MAX_VALUE.
        // For example, min 50000 with an open max still shows the range text.
        boolean price = f.getMinPrice() != Integer.MIN_VALUE || f.getMaxPrice() != Integer.MAX_VALUE;
        tabs[1].setText(price ? f.getDisplayedPriceRange() : TAB_NAMES[1]);
        tabs[2].setText(f.getOrder() == null ? TAB_NAMES[2] : FilterData.formatItem(FilterData.orderItems, f.getOrder()));
        listAdapter.notifyDataSetChanged();
    }

    void loadSubscribes() {
        // Logged-out users have no subscribe list, so nothing is loaded.
        if (!cn.callalin.android.account.AccountManager.getInstance().isLogin()) {
            return;
        }
        if (subscribeManager.loading) {
            pendingLoad = true;
        } else {
            subscribeManager.loadSubscribeList();
        }
    }

    void doSubscribe() {
        // The subscription key is the filter query with the city appended, such as
        // "…&city=110100".
        subscribeManager.subscribe(filterHolder.filterParam.filterQuery() + "&city=" + cityCode);
    }

    private void openTab(int tab) {
        // Tapping the tab that is already open closes the panel instead of rebuilding it.
        if (openTab == tab) {
            animateFilterPanel(false, null);
            return;
        }
        Fragment content;
        FilterParam f = filterHolder.filterParam;
        if (tab == 0) {
            QuickSelectFragment quick = new QuickSelectFragment();
            quick.setListener(new QuickSelectListener(this));
            content = quick;
        } else if (tab == 1) {
            PriceRangeFragment priceFragment = PriceRangeFragment.newInstance(new Range(f.getMinPrice(), f.getMaxPrice()));
            priceFragment.setPriceRangeListener(new PriceRangeListener(this));
            content = priceFragment;
        } else if (tab == 2) {
            OrderSelectFragment order = OrderSelectFragment.newInstance("排序", false, true,
                    f.getOrder() == null ? null : new FilterItem(FilterData.formatItem(FilterData.orderItems, f.getOrder()), f.getOrder()));
            order.setListener(new SortFilterListener(this));
            content = order;
        } else {
            // The panel gets a FilterParam built from the query string, not the holder's own
            // object.
            BuyCarFilterFragment filter = BuyCarFilterFragment.newInstance(FilterParam.from(f.toQuery(), true), cityCode);
            filter.setFilterParamChangeListener(new FilterParamListener(this));
            content = filter;
        }
        // Set before the commit, so a tap during the fade-in counts as tapping the open tab.
        openTab = tab;
        getChildFragmentManager().beginTransaction().replace(R.id.fl_panel_content, content).commitNow();
        // The quick-select panel receives the filter only after commitNow has attached it.
        if (tab == 0) {
            ((QuickSelectFragment) content).setFilterParam(f);
        }
        animateFilterPanel(true, null);
    }

    void animateFilterPanel(boolean show, Interpolator interpolator) {
        // No-op before the view exists or when the panel is already in the requested state. While
        // fading out, the panel is still VISIBLE, so a show request then returns here.
        if (panel == null || (panel.getVisibility() == View.VISIBLE) == show) {
            return;
        }
        if (!show) {
            // Cleared at the start of closing, so reopening the same tab builds it again.
            openTab = -1;
        }
        panelAnimating = true;
        // Made visible even when hiding, so the fade-out can be seen; the end action sets GONE.
        panel.setVisibility(View.VISIBLE);
        panel.setAlpha(show ? 0f : 1f);
        panel.animate().alpha(show ? 1f : 0f).setDuration(200).setInterpolator(interpolator).withEndAction(() -> {
            panelAnimating = false;
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }).start();
    }

    /**
     * Touches are held back from the list while the filter panel is moving.
     */
    boolean isTouchOnFilter(MotionEvent ev) {
        Rect rect = new Rect();
        // Raw coordinates are screen-based, matching the global visible rect of the panel.
        return panelAnimating && panel.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public void onCarsLoaded(UsedCarApi.CarListResponse response, boolean firstPage) {
        new HideLoadingRunnable(this).run();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.INVISIBLE);
        // A first page rebuilds the head rows. The rank group is added only when it has items; the
        // banner is always added.
        if (firstPage) {
            items.clear();
            if (response.rank != null && response.rank.getItems() != null && !response.rank.getItems().isEmpty()) {
                items.add(response.rank);
            }
            items.add(new StageSaleBannerBinder.Banner());
        }
        // Removed and re-added so the load-more row stays after the newly added cars.
        items.remove(loadMoreItem);
        List<CarInfo> cars = response.getItemList();
        if (cars != null) {
            items.addAll(cars);
        }
        // State 0 while more pages exist, 2 when the last page has arrived.
        loadMoreItem.setState(response.isHasMore() ? 0 : 2);
        items.add(loadMoreItem);
        // Counts every row, not just cars. For example, banner + 3 cars + load-more is 5 rows, so
        // the find-car row is added.
        if (!response.isHasMore() && items.size() < 12) {
            items.add(new FindCarItem());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCarsFailed(String message, boolean firstPage) {
        new HideLoadingRunnable(this).run();
        loadingView.setVisibility(View.GONE);
        // A failed first page shows the error layout. A later failure sets state 3 on the
        // load-more row and keeps the cars already shown.
        if (firstPage) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetError();
        } else {
            loadMoreItem.setState(3);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Filter counts are only used by the filter panel.
     */
    @Override
    public void onFilterCount(int count, long requestTime) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 256 && SelectCarResultParser.hasResult(data)) {
            AscSelectCarResult result = SelectCarResultParser.parseResult(data);
            // Brand and series ids arrive as longs and are narrowed to int.
            filterHolder.filterParam.setBrandId((int) result.getBrandId());
            filterHolder.filterParam.setBrandName(result.getBrandName());
            filterHolder.filterParam.setSeriesId((int) result.getSerialId());
            filterHolder.filterParam.setSeriesName(result.getSerialName());
            refreshFilterData();
        } else if (requestCode == 257) {
            UserCityManager.getInstance().setUserCity(data.getStringExtra(SelectCityStartupActivity.RESULT_CITY_CODE),
                    data.getStringExtra(SelectCityStartupActivity.RESULT_CITY_NAME));
        }
    }

    @Override
    public String getStatName() {
        return "买车列表";
    }
}
