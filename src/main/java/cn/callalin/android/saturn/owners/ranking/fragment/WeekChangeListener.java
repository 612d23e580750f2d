/*
 * Applies a week selection to one UserRankingFragment. The selection is ignored until the fragment
 * is added and created, or when the week is unchanged. Otherwise the week is stored and the tab
 * refreshes now if visible, or sets pendingRefresh for when it becomes visible.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import cn.callalin.android.saturn.core.newly.common.listener.PageSelectListener;

class WeekChangeListener extends PageSelectListener {

    final UserRankingFragment fragment;

    WeekChangeListener(UserRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int selectWeek) {
        if (!fragment.isAdded() || !fragment.created) {
            return;
        }

        if (selectWeek == fragment.week) {
            return;
        }

        fragment.week = selectWeek;

        if (!fragment.visibleToUser) {
            fragment.pendingRefresh = true;
        } else {
            fragment.refreshData();
        }
    }
}
