/*
 * Applies freshly loaded tabs to a RankingTabsFragment once posted to its content view. It picks
 * the tab whose type matches the fragment's type, falling back to index 0 when the result is out
 * of range, rebuilds the tabs, and then starts the first load of the selected page if that page
 * has no data yet.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import lib.ui.framework.view.base.tab.LazyTabPage;

import java.util.List;

class ApplyTabsRunnable implements Runnable {

    final RankingTabsFragment fragment;
    final List list;

    ApplyTabsRunnable(RankingTabsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        int defaultPosition = fragment.findTabIndex(list, fragment.type);
        // findTabIndex searches the passed list, but the index is checked against tabList, which
        // the pager is built from.
        if (defaultPosition < 0 || defaultPosition >= fragment.tabList.size()) {
            defaultPosition = 0;
        }
        fragment.currentIndex = defaultPosition;
        fragment.refreshTabs();
        // 上面任务全部结束后，需要手动触发首次加载
        LazyTabPage tabPage;
        // The page at currentIndex must be a RankingTabFragment or the cast throws; null means the
        // pager has not created it.
        tabPage = (RankingTabFragment) fragment.getFragment(fragment.currentIndex);
        if (tabPage != null && !tabPage.isDataLoaded()) {
            tabPage.loadData(true);
        }
    }
}
