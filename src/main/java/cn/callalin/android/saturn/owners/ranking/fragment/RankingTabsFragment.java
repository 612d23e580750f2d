/*
 * Hosts the ranking tab pager, with one RankingTabFragment per tab loaded by a RankingPresenter.
 * onInflated creates the presenter and starts the load. onTabsLoaded replaces tabList and posts
 * ApplyTabsRunnable, which picks the tab for the requested type, rebuilds the pager from
 * buildTabItems and triggers the first load. Each tab's arguments come from createTabArgs and
 * carry that tab's data and the shared unit. TabsUnitObserver rewrites unit and pushes fresh
 * arguments to the pager adapter when the unit changes.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.app.core.listener.ListenerRegistry;
import cn.callalin.android.saturn.owners.common.tab.BaseTabFragment;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.owners.ranking.observer.UnitChangeObserver;
import cn.callalin.android.saturn.owners.ranking.presenter.RankingPresenter;
import cn.callalin.android.saturn.tracking.logger.StatLogger;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜主页面
 * <p>
 * Tab页面，每个Tab对应一个 RankingTabFragment
 */
public class RankingTabsFragment extends BaseTabFragment {

    /**
     * This is the requested ranking type from the arguments; findTabIndex uses it to choose the
     * tab shown first.
     */
    int type;// 排行类型
    String unit; // 排行维度
    private RankingPresenter presenter;
    /**
     * The index of the tab to show first; ApplyTabsRunnable sets it and getInitialTabId reports
     * it.
     */
    int currentIndex = 0;
    /**
     * The list is cleared and refilled in place on each tab load, so runnables and observers
     * holding the fragment see the new tabs.
     */
    List<RankingTabData> tabList = new ArrayList<>();
    // 切换单位时需要通知所有的Fragment
    UnitChangeObserver unitListener = new TabsUnitObserver(this);

    /**
     * Returns null for an out-of-range index. The keys match those RankingTabFragment.onCreate
     * reads, and unit is the current shared value.
     */
    final Bundle createTabArgs(int index) {
        if (tabList == null || index < 0 || index >= tabList.size()) {
            return null;
        }
        RankingTabData rankingTabData = tabList.get(index);
        Bundle args = new Bundle();

        // 排行tab数据
        args.putSerializable("key_ranking_TAB", rankingTabData);
        // 排行单位维度
        args.putString("key_ranking_unit", unit);

        return args;
    }

    private List<TabPagerItem> buildTabItems() {
        List<TabPagerItem> tabPagerItemList = new ArrayList<>();
        if (CollectionUtils.isEmpty(tabList)) {
            return tabPagerItemList;
        } else {
            for (int i = 0; i < tabList.size(); i++) {
                RankingTabData data = tabList.get(i);
                Bundle arguments = createTabArgs(i);
                // The tab id is the position as a string, matching getInitialTabId; for example,
                // the third tab has id "2".
                tabPagerItemList.add(new TabPagerItem(new PagerSlidingTabStrip.TabInfo(String.valueOf(i), data.getLabel()), RankingTabFragment.class, arguments));
            }
        }
        return tabPagerItemList;
    }

    /**
     * Returns the first non-null tab whose type equals type. It returns 0 when type is 0 or
     * negative or nothing matches; for types [3, 5, 7] and type 5 it returns 1.
     */
    final int findTabIndex(List<RankingTabData> tabs, int type) {
        int tabIndex = 0;// 默认显示
        if (type > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                RankingTabData rd = tabs.get(i);
                if (rd == null) {
                    continue;
                }
                if (type == rd.getType()) {
                    tabIndex = i;
                    break;
                }
            }
        }
        return tabIndex;
    }

    @Override
    protected List<TabPagerItem> getTabItems() {
        return buildTabItems();
    }

    @Override
    protected void refreshTabs() {
        super.refreshTabs();
        // The tab strip is notified separately so its labels follow the rebuilt items.
        tabStrip.notifyDataSetChanged();
    }

    @Override
    protected String getInitialTabId() {
        return String.valueOf(this.currentIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 接收排行单位维度和不同排行的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("key_ranking_type");
            unit = arguments.getString("key_ranking_unit");
        }

        // 注册单位切换监听
        ListenerRegistry.getInstance().addListener(unitListener);

        StatLogger.beginPage("排行页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatLogger.endPage("排行页");
    }

    @Override
    protected void reload() {
        showLoading();
        // This relies on onInflated having created the presenter.
        presenter.loadTabs();
    }

    @Override
    public void onTabsLoaded(List list) {
        // A null or empty result shows the empty view and leaves the previous tabList untouched.
        if (CollectionUtils.isEmpty(list)) {
            showEmpty();
        } else {
            showContent();
            tabList.clear();
            tabList.addAll(list);

            // Posting defers the tab switch and first load until the content view runs queued
            // work.
            contentView.post(new ApplyTabsRunnable(this, list));
        }
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        super.onInflated(contentView, savedInstanceState);

        setTabLayoutMode(2);

        presenter = new RankingPresenter(this);
        presenter.loadTabs();// 加载tab数据
    }

    @Override
    protected void onTabSelected(int position, View target, boolean firstHit) {
        super.onTabSelected(position, target, firstHit);
        // This guards positions past the list, such as a selection arriving before tabs are
        // loaded.
        if (CollectionUtils.isNotEmpty(tabList) && position < tabList.size()) {
            StatLogger.onEvent("排行页-Tab选中", tabList.get(position).getLabel());
        }
    }
}
