/*
 * Applies freshly loaded tabs to a UserRankingTabsFragment once run. It picks the tab matching the
 * fragment's type, falling back to index 0 when out of range, rebuilds the tabs, and then starts
 * the first load of the selected page if that page has no data yet.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import lib.ui.framework.view.base.tab.LazyTabPage;

import java.util.List;

class ApplyWeekTabRunnable implements Runnable {

    final UserRankingTabsFragment fragment;
    final List list;

    ApplyWeekTabRunnable(UserRankingTabsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        int defaultPosition = fragment.findTabIndex(list, fragment.type);
        // The index found in the passed list is checked against tabList, which the pager is built
        // from.
        if (defaultPosition < 0 || defaultPosition >= fragment.tabList.size()) {
            defaultPosition = 0;
        }
        fragment.currentIndex = defaultPosition;
        fragment.refreshTabs();
        // 上面任务全部结束后，需要手动触发首次加载
        LazyTabPage tabPage = (UserRankingFragment) fragment.getFragment(fragment.currentIndex);
        if (tabPage != null && !tabPage.isDataLoaded()) {
            tabPage.loadData(true);
        }
    }
}
