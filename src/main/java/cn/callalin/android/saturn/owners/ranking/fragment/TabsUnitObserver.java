/*
 * On a unit change, stores the new unit in RankingTabsFragment and rebuilds every tab's arguments
 * through the pager adapter, so tabs read the new unit from their arguments.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.text.TextUtils;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.owners.ranking.observer.UnitChangeObserver;

class TabsUnitObserver extends UnitChangeObserver {

    final RankingTabsFragment fragment;

    TabsUnitObserver(RankingTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnitChanged(String newUnit) {
        if (!fragment.isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(newUnit)) {
            return;
        }

        // Unlike the per-tab observer, the unit is applied even when unchanged; tab fragments
        // already created update through their own RankingUnitObserver.
        fragment.unit = newUnit;
        // 需要更新tab页面的各级参数
        if (fragment.pagerAdapter != null && CollectionUtils.isNotEmpty(fragment.tabList)) {
            for (int i = 0; i < fragment.tabList.size(); i++) {
                fragment.pagerAdapter.updateArguments(i, fragment.createTabArgs(i));
            }
        }
    }
}
