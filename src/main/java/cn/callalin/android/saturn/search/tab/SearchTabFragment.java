/*
 * Search results screen built as a tab pager with three pages. Each page is a SearchResultFragment
 * created for one SearchType with an empty starting keyword. The tab strip is hidden and swiping
 * is disabled, so pages change only through code. Keyword and refresh listeners are registered
 * with the shared TopicDataManager in onCreate and removed in onDestroy, so they receive events
 * only while the fragment exists.
 */
package cn.callalin.android.saturn.search.tab;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.newly.common.listener.RefreshListener;
import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;

import framework.pager.TabPagerFragment;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

import java.util.ArrayList;
import java.util.List;

public class SearchTabFragment extends TabPagerFragment {
    /**
     * Created once and kept in fields so that onDestroy removes the same instances that onCreate
     * registered.
     */
    private SearchKeywordListener searchListener = new SearchInputListener(this);
    private RefreshListener refreshListener = new TabRefreshListener(this);

    @Override
    protected List<TabPagerItem> createTabItems() {
        List<TabPagerItem> list = new ArrayList<>();
        // Tab ids "0" to "2" follow list order, and each page starts with an empty keyword for its
        // SearchType.
        list.add(new TabPagerItem(
                new PagerSlidingTabStrip.TabInfo("0", "综合"),
                SearchResultFragment.class,
                SearchResultFragment.buildArguments("", SearchType.ALL)));
        list.add(new TabPagerItem(
                new PagerSlidingTabStrip.TabInfo("1", "问答"),
                SearchResultFragment.class,
                SearchResultFragment.buildArguments("", SearchType.ASK)));
        list.add(new TabPagerItem(
                new PagerSlidingTabStrip.TabInfo("2", "用户"),
                SearchResultFragment.class,
                SearchResultFragment.buildArguments("", SearchType.USER)));
        return list;
    }

    @Override
    protected void onTabSelected(int position, View view) {
        super.onTabSelected(position, view);
        // Only position 1, the ask tab, logs an analytics event; every other position does nothing
        // here.
        switch (position) {
            case 1:
                EventLogger.onEvent("搜索－搜索结果－点击问答tab");
            default:
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_search_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on the shared singleton lets search keyword and refresh events reach this
        // fragment.
        TopicDataManager.getInstance().addListener(searchListener);
        TopicDataManager.getInstance().addListener(refreshListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal mirrors onCreate; without it the shared manager would keep references to this
        // fragment after it is destroyed.
        TopicDataManager.getInstance().removeListener(searchListener);
        TopicDataManager.getInstance().removeListener(refreshListener);
    }

    @Override
    protected void onInflated(View inflatedView, Bundle savedInstanceState) {
        super.onInflated(inflatedView, savedInstanceState);
        // The tab strip is hidden, so users cannot switch pages by tapping tabs.
        getTabStrip().setVisibility(View.GONE);
        // A limit of 2 keeps both neighbours of any page alive, so all three result pages stay
        // created.
        setOffscreenPageLimit(2);
        // Disabling scrolling stops users from swiping between result pages.
        setScrollable(false);
    }

    @Override
    protected void onTabClick(int position, View oldPoition, boolean second_tap) {
        super.onTabClick(position, oldPoition, second_tap);
        // The isAdded check guards getContext, which returns null once the fragment is detached.
        if (isAdded()) {
            ActivityHelper.hideKeyboard(getContext(), getTabStrip());
        }
    }
}
