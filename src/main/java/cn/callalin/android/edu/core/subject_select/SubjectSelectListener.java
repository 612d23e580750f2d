/*
 * Click listener for a subject row: it makes that row the only recorded subject for the current
 * phase, redraws the adapter, and refreshes the bottom bar.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class SubjectSelectListener implements View.OnClickListener {
    final SelectSubjectActivity.SelectedPositionMap positionMap;
    final int position;

    @Override
    public final void onClick(View it) {
        // Clearing the whole map first drops any choice kept for another phase, so at most one
        // subject is recorded overall.
        this.positionMap.activity.selectedSubNodeMap.clear();
        this.positionMap.activity.selectedSubNodeMap.put(this.positionMap.activity.selectEduPosition, Integer.valueOf(this.position));
        this.positionMap.notifyDataSetChanged();
        SelectSubjectActivity.updateBottomBar(this.positionMap.activity);
    }

    SubjectSelectListener(SelectSubjectActivity.SelectedPositionMap positionMap, int position) {
        this.positionMap = positionMap;
        this.position = position;
    }
}
