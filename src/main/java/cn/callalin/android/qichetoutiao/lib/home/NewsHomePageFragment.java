/*
 * Runs the news home screen. onViewCreated reads a Config from the arguments, wires the title bar,
 * search and channel-manager buttons, attaches the pager adapter, registers one receiver for
 * ACTIONS and for connectivity, and starts InitCategoryTask off the main thread. Channel lists
 * reach the screen through updateTabs, which makes the list the categories field that the tabs and
 * pages index into. Server results arrive through CategoryRequestCallback, and categoryList keeps
 * the last applied one for comparison. The receivers registered in onViewCreated are released in
 * onDestroyView.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityHelper;
import cn.callalin.android.qichetoutiao.lib.news.localcity.weather.LocalWeatherPresenter;
import cn.callalin.android.qichetoutiao.lib.search.SearchActivity;
import cn.callalin.android.qichetoutiao.lib.sort.ChannelSortManager;
import cn.callalin.android.qichetoutiao.lib.widget.NewsTabView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The news home: a tab per channel over the channels' pages, a button to the channel manager, and
 * a title bar with search. Channels come from the local store at once and from the server when
 * none are stored or they are ten minutes old.
 */
public class NewsHomePageFragment extends BaseFragment implements HomePageSelectListener {
    /**
     * Every action goes into one IntentFilter registered with the local broadcast manager, so they
     * all reach the same HomeBroadcastReceiver; connectivity changes arrive through a separate
     * system registration.
     */
    static final String[] ACTIONS = {"cn.callalin.android.qichetoutiao.change.category.data", "cn.callalin.android.qichetoutiao.car_state_changeds",
            "cn.callalin.qichetoutiao.action_select_channel", "action_customize_channel", "cn.callalin.android.qichetoutiao.open_search_menu",
            "cn.callalin.android.qichetoutiao.dismiss_search_menu", "cn.callalin.android.qichetoutiao.enter_category_manager",
            "cn.callalin.android.qichetoutiao.has_user_event_action", "cn.callalin.android.qichetoutiao.no_user_event_action",
            "cn.callalin.android.qichetoutiao.left_dot_show", "cn.callalin.android.qichetoutiao.left_dot_hide",
            "cn.callalin.android.qichetoutiao.select_city_result", LocalWeatherPresenter.actionLocalCityName};
    /**
     * Static, so it outlives this fragment and is shared by every instance; onCategorySelected
     * writes it.
     */
    public static String currentCategoryName;

    /**
     * Serializable so newInstance can put it in the arguments Bundle; all three flags default to
     * true, which is also what a fragment without arguments gets.
     */
    public static class Config implements Serializable {
        public boolean showLogo = true;
        public boolean showTitleBar = true;
        public boolean canPullRefresh = true;
    }

    Config config;
    NewsTabView tabView;
    ViewPager viewPager;
    View searchMenu;
    View userEventDot;
    View leftDot;
    Animation searchMenuShowAnimation;
    Animation searchMenuHideAnimation;
    int carState;
    /**
     * Raw list compared with each server result in onApiSuccess and then replaced by it; because
     * it starts empty, the first result differs unless the server sends no channels.
     */
    List categoryList = new ArrayList();
    List<CategoryEntity> categories = new ArrayList<>();
    private HomeTabPagerAdapter pagerAdapter;
    /**
     * Held so that updateTabs can detach the previous listener before adding its replacement.
     */
    private TabPageChangeListener tabPageListener;
    private final HomeBroadcastReceiver receiver = new HomeBroadcastReceiver(this);

    public static NewsHomePageFragment newInstance(Config config) {
        NewsHomePageFragment fragment = new NewsHomePageFragment();
        Bundle args = new Bundle();
        // Fragment arguments are restored when the system recreates the fragment, so the config
        // survives that.
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_news_home_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        config = getArguments() == null ? null : (Config) getArguments().getSerializable("config");
        if (config == null) {
            config = new Config();
        }
        tabView = view.findViewById(R.id.toutiao__home_tab_view);
        viewPager = view.findViewById(R.id.toutiao__home_view_pager);
        searchMenu = view.findViewById(R.id.toutiao__home_search_menu);
        userEventDot = view.findViewById(R.id.toutiao__home_user_event_dot);
        leftDot = view.findViewById(R.id.toutiao__home_left_dot);
        View logo = view.findViewById(R.id.toutiao__home_logo);
        view.findViewById(R.id.toutiao__home_title_bar).setVisibility(config.showTitleBar ? View.VISIBLE : View.GONE);
        logo.setVisibility(config.showLogo ? View.VISIBLE : View.GONE);
        // The search menu shows only when the logo is hidden, and the other way round.
        searchMenu.setVisibility(config.showLogo ? View.GONE : View.VISIBLE);
        searchMenuShowAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        searchMenuHideAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        logo.setOnClickListener(new EasterEggClickListener(this));
        logo.setOnLongClickListener(new HomeLongClickListener(this));
        view.findViewById(R.id.toutiao__home_search).setOnClickListener(v -> SearchActivity.launch(getActivity()));
        searchMenu.setOnClickListener(v -> SearchActivity.launch(getActivity()));
        view.findViewById(R.id.toutiao__home_channel_manager).setOnClickListener(v -> openCategoryManager());
        // Set up before InitCategoryTask starts, since updateTabs notifies this adapter.
        pagerAdapter = new HomeTabPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
        CallalinConfig.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reads the stored channels on the executor; InitCategoryTask hands the follow-up back
        // through ToastUtils.post.
        CallalinConfig.execute(new InitCategoryTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        CallalinConfig.execute(new DotStateTask(this));
        CallalinConfig.execute(new BindClockTask(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that isn't
        // registered, so this pair must stay matched with the registrations in onViewCreated.
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
        CallalinConfig.getContext().unregisterReceiver(receiver);
    }

    @Override
    public String getStatName() {
        return "头条首页";
    }

    /** Shows these channels as the tabs and pages. */
    void updateTabs(List list) {
        // Stores the given list itself, not a copy; every element must be a CategoryEntity, or the
        // loop below throws ClassCastException.
        categories = list;
        List<String> titles = new ArrayList<>();
        for (CategoryEntity category : categories) {
            titles.add(category.categoryName);
        }
        tabView.setTabs(titles);
        tabView.setOnTabClickListener(new TabItemClickListener(this, list));
        if (tabPageListener != null) {
            // Without this removal each update would leave another TabPageChangeListener on the
            // pager, each one holding an old list.
            viewPager.removeOnPageChangeListener(tabPageListener);
        }
        tabPageListener = new TabPageChangeListener(this, list, this);
        viewPager.addOnPageChangeListener(tabPageListener);
        pagerAdapter.notifyDataSetChanged();
        // The titles were just reset from categoryName, so the local channel's tab takes the city
        // name again.
        new LocalCityCallback(this).onCityChanged();
    }

    /** Drops repeated channels (a manual channel the server also sends). */
    void prepareCategories(List<CategoryEntity> list) {
        // Keeps the first entry of each categoryId and removes later ones in place: ids [5, 7, 5,
        // 9] become [5, 7, 9]. The list must support Iterator.remove.
        Set<Long> ids = new HashSet<>();
        for (Iterator<CategoryEntity> it = list.iterator(); it.hasNext(); ) {
            if (!ids.add(it.next().categoryId)) {
                it.remove();
            }
        }
    }

    boolean isSameCategories(List<CategoryEntity> a, List<CategoryEntity> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            // Order matters, so the same channels in another order count as different;
            // String.valueOf lets a null name in a be compared without throwing.
            if (a.get(i).categoryId != b.get(i).categoryId || !String.valueOf(a.get(i).categoryName).equals(b.get(i).categoryName)) {
                return false;
            }
        }
        return true;
    }

    int findTabIndex(long categoryId) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).categoryId == categoryId) {
                return i;
            }
        }
        // An id that isn't in the list, such as -1, falls back to the first tab.
        return 0;
    }

    long getSelectedCategoryId() {
        int index = viewPager.getCurrentItem();
        // Gives -1 while the pager's position lies past the list, for instance before any tabs
        // exist.
        return index < categories.size() ? categories.get(index).categoryId : -1;
    }

    @Override
    public void onPageSelected(int index) {
        tabView.setSelectedIndex(index);
    }

    void onCategorySelected(int index, List list) {
        CategoryEntity category = (CategoryEntity) list.get(index);
        // Sets the shared static name and records the click with ChannelSortManager under the
        // channel's id.
        currentCategoryName = category.categoryName;
        ChannelSortManager.getInstance().recordClick(category.categoryId);
    }

    void switchTab(int index) {
        viewPager.setCurrentItem(index, false);
        tabView.setSelectedIndex(index);
    }

    void changeCategory(long categoryId) {
        CallalinConfig.execute(new CategoryLoadTask(this, categoryId));
    }

    void selectChannel(long channelId) {
        // The index is worked out now against the current categories, and the selection is posted
        // through the pager so it runs after work already queued on its thread.
        viewPager.post(new TabSelectTask(this, findTabIndex(channelId)));
    }

    void onNetworkChanged() {
        // Only a connected state starts a refresh; losing the network does nothing here.
        if (NetworkUtils.isNetworkConnected()) {
            CallalinConfig.execute(new HomeRefreshTask(this));
        }
    }

    void openCategoryManager() {
        Intent intent = new Intent(getContext(), CategoryManagerActivity.class);
        intent.putExtra("selected_index", viewPager.getCurrentItem());
        startActivity(intent);
    }

    void updateCity(String cityName) {
        LocalCityHelper.setCityName(cityName);
        new LocalCityCallback(this).onCityChanged();
    }

    void refreshPager() {
        pagerAdapter.notifyDataSetChanged();
    }

    void showArticleIdDialog() {
        EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setTitle("文章id").setView(input)
                .setPositiveButton("打开", new ArticleIdDialogListener(this, input))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Asks the server for the channels and keeps the user's order: known channels stay where they
     * are, new ones are added at the end, channels the server dropped go, manual ones stay.
     */
    static class CategoryRequestCallback extends ApiContext<NewsHomePageFragment, List<CategoryEntity>> {

        CategoryRequestCallback(NewsHomePageFragment fragment) {
            super(fragment);
        }

        @Override
        public List<CategoryEntity> request() throws Exception {
            List<CategoryEntity> server = new ArticleApi().getCategoryList();
            List<CategoryEntity> saved = ArticleManager.getInstance().getCategories(3);
            List<CategoryEntity> result = new ArrayList<>();
            Set<Long> serverIds = new HashSet<>();
            for (CategoryEntity category : server) {
                serverIds.add(category.categoryId);
            }
            Set<Long> kept = new HashSet<>();
            for (CategoryEntity category : saved) {
                if (category.isManual || serverIds.contains(category.categoryId)) {
                    result.add(category);
                    kept.add(category.categoryId);
                }
            }
            for (CategoryEntity category : server) {
                // Skips server channels already placed from the saved list, so they keep their
                // saved position.
                if (!kept.contains(category.categoryId)) {
                    result.add(category);
                }
            }
            for (int i = 0; i < result.size(); i++) {
                // sort is renumbered from 1 in the merged order, so in the example A gets 1 and D
                // gets 4.
                result.get(i).sort = i + 1;
            }
            ArticleManager.getInstance().saveCategories(result);
            // Written only after saveCategories returns, so a throw from the API call or from the
            // save leaves the old fetch time in place.
            EasterEggSwitch.setLongValue("__save__has_got_category_time__", System.currentTimeMillis());
            return result;
        }

        @Override
        public void onApiSuccess(List<CategoryEntity> data) {
            NewsHomePageFragment fragment = get();
            // Compared with categoryList, the last applied server list; an unchanged result leaves
            // the tabs and pager as they are.
            if (!fragment.isSameCategories(data, fragment.categoryList)) {
                // Read before updateTabs swaps the list, so findTabIndex can find the same channel
                // in the new list; if that channel is gone, the first tab is shown.
                long selected = fragment.getSelectedCategoryId();
                fragment.categoryList = data;
                fragment.updateTabs(data);
                fragment.switchTab(fragment.findTabIndex(selected));
            }
        }
    }
}
