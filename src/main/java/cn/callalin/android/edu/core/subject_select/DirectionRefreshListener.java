/*
 * Refresh hook for the StateLayout: each refresh request asks EduSelectDirectionActivity to load
 * its data again.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.widget.StateLayout;

final class DirectionRefreshListener implements StateLayout.OnRefreshListener {
    final EduSelectDirectionActivity activity;

    @Override
    public final void onRefresh() {
        EduSelectDirectionActivity.loadData(this.activity);
    }

    DirectionRefreshListener(EduSelectDirectionActivity activity) {
        this.activity = activity;
    }
}
