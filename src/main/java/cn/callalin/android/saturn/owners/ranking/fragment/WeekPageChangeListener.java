/*
 * On a week selection, stores it as UserRankingTabsFragment's week and rebuilds every tab's
 * arguments through the pager adapter, so tabs read the new week from their arguments.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.newly.common.listener.PageSelectListener;

class WeekPageChangeListener extends PageSelectListener {

    final UserRankingTabsFragment fragment;

    WeekPageChangeListener(UserRankingTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int unit) {
        if (!fragment.isAdded()) {
            return;
        }

        // The parameter carries the selected week and is stored without checking for a change.
        fragment.week = unit;
        // 需要更新tab页面的各级参数
        if (fragment.pagerAdapter != null && CollectionUtils.isNotEmpty(fragment.tabList)) {
            for (int i = 0; i < fragment.tabList.size(); i++) {
                fragment.pagerAdapter.updateArguments(i, fragment.createTabArgs(i));
            }
        }
    }
}
