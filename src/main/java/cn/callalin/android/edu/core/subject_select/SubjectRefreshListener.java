/*
 * Refresh hook for the StateLayout that makes SelectSubjectActivity load its data again on each
 * refresh request.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.widget.StateLayout;

final class SubjectRefreshListener implements StateLayout.OnRefreshListener {
    final SelectSubjectActivity activity;

    @Override
    public final void onRefresh() {
        SelectSubjectActivity.loadData(this.activity);
    }

    SubjectRefreshListener(SelectSubjectActivity activity) {
        this.activity = activity;
    }
}
