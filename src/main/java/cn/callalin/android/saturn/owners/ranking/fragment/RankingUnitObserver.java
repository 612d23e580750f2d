/*
 * Reacts to a ranking unit change for one RankingTabFragment. The change is ignored until the
 * fragment is added and created, or when the unit is empty or unchanged. Otherwise the new unit is
 * stored and the tab refreshes now if visible, or marks a refresh for when it becomes visible.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.text.TextUtils;

import cn.callalin.android.saturn.owners.ranking.observer.UnitChangeObserver;

class RankingUnitObserver extends UnitChangeObserver {

    final RankingTabFragment fragment;

    RankingUnitObserver(RankingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnitChanged(String newUnit) {
        if (!fragment.isAdded()
                || !fragment.created) {
            return;
        }

        if (TextUtils.isEmpty(newUnit)) {
            return;
        }

        // An unchanged unit causes no reload, so repeated notifications cost nothing.
        if (newUnit.equals(fragment.unit)) {
            return;
        }

        fragment.unit = newUnit;

        if (!fragment.visibleToUser) {
            fragment.pendingRefresh = true;
        } else {
            fragment.refreshData();
        }
    }
}
