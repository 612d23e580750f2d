/*
 * Shows the user-ranking tabs with a this-week/last-week switch above them. reload asks a
 * RankingPresenter for the user tabs, and onTabsLoaded stores them in tabList and posts
 * ApplyWeekTabRunnable. getTabItems then builds one UserRankingFragment page per entry, passing
 * the tab and current week as arguments. A week tap is broadcast to every PageSelectListener in
 * ListenerRegistry, including weekListener, which is registered in onCreate.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.app.core.listener.ListenerRegistry;
import cn.callalin.android.saturn.core.newly.common.listener.PageSelectListener;
import cn.callalin.android.saturn.owners.common.tab.BaseTabFragment;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.owners.ranking.presenter.RankingPresenter;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

/**
 * The weekly user rankings: one tab a ranking (key_ranking_type picks the first shown), and this
 * week or the week before for all of them.
 */
public class UserRankingTabsFragment extends BaseTabFragment {
    int type;
    /**
     * 1 is this week and 2 the week before, matching the header's first and second buttons.
     */
    int week = 1;
    /**
     * getTabItems uses each index as its tab id, so getInitialTabId returns this as is.
     */
    int currentIndex = 0;
    List<RankingTabData> tabList = new ArrayList<>();
    private final PageSelectListener weekListener = new WeekPageChangeListener(this);
    private final TextView[] weekViews = new TextView[2];

    final Bundle createTabArgs(int index) {
        // An index out of range gives null arguments instead of throwing.
        if (index < 0 || index >= tabList.size()) {
            return null;
        }
        Bundle args = new Bundle();
        args.putSerializable("key_ranking_TAB", tabList.get(index));
        args.putInt("key_ranking_week", week);
        return args;
    }

    final int findTabIndex(List<RankingTabData> tabs, int type) {
        // A type of 0 or less skips the search, and no match falls back to the first tab: type 5
        // among tabs of types 1, 2 and 3 gives 0.
        for (int i = 0; type > 0 && i < tabs.size(); i++) {
            if (tabs.get(i) != null && tabs.get(i).getType() == type) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected List<TabPagerItem> getTabItems() {
        List<TabPagerItem> items = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            items.add(new TabPagerItem(new PagerSlidingTabStrip.TabInfo(String.valueOf(i), tabList.get(i).getLabel()), UserRankingFragment.class, createTabArgs(i)));
        }
        return items;
    }

    @Override
    protected void refreshTabs() {
        super.refreshTabs();
        tabStrip.notifyDataSetChanged();
    }

    @Override
    protected String getInitialTabId() {
        return String.valueOf(currentIndex);
    }

    @Override
    protected View createHeaderView(LinearLayout root) {
        LinearLayout header = new LinearLayout(root.getContext());
        header.setGravity(Gravity.CENTER);
        String[] names = {"本周", "上周"};
        for (int i = 0; i < names.length; i++) {
            // Button i selects week i + 1, so the first button sends 1 and the second sends 2.
            final int selected = i + 1;
            weekViews[i] = new TextView(root.getContext());
            weekViews[i].setText(names[i]);
            weekViews[i].setPadding(40, 24, 40, 24);
            weekViews[i].setOnClickListener(v -> selectWeek(selected));
            header.addView(weekViews[i]);
        }
        showWeek();
        return header;
    }

    private void showWeek() {
        for (int i = 0; i < weekViews.length; i++) {
            weekViews[i].setTextColor(i + 1 == week ? 0xFF3D8BFF : 0xFF666666);
        }
    }

    /** Tells every page (and this one) that the week changed. */
    void selectWeek(int selected) {
        for (PageSelectListener listener : ListenerRegistry.getInstance().getListeners(PageSelectListener.class)) {
            listener.onSelected(selected);
        }
        // Runs after the listeners, so the highlight reads week as they leave it.
        showWeek();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, type stays 0 and findTabIndex falls back to the first tab.
            type = getArguments().getInt("key_ranking_type");
        }
        ListenerRegistry.getInstance().addListener(weekListener);
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        super.onInflated(contentView, savedInstanceState);
        // Tabs load only once the content view exists, since onTabsLoaded shows content and posts
        // to it.
        reload();
    }

    @Override
    protected void reload() {
        showLoading();
        new RankingPresenter(this, true).loadTabs();
    }

    @Override
    public void onTabsLoaded(List list) {
        if (CollectionUtils.isEmpty(list)) {
            showEmpty();
        } else {
            showContent();
            tabList.clear();
            tabList.addAll(list);
            // Posted to the content view's queue, so it runs after this callback returns.
            contentView.post(new ApplyWeekTabRunnable(this, list));
        }
    }

    @Override
    public String getStatName() {
        return "车友排行榜";
    }
}
