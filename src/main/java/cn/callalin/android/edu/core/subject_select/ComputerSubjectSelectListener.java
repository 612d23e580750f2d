/*
 * Click listener for a subject row: it records that row as the only selected subject, keyed by the
 * current education phase, then redraws the list and the bottom bar.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class ComputerSubjectSelectListener implements View.OnClickListener {
    final ComputerSelectSubjectActivity.ComputerSubjectAdapter adapter;
    final int position;

    @Override
    public final void onClick(View it) {
        // Clearing first keeps at most one entry in the map, so a choice made under another phase
        // is dropped.
        adapter.activity.selectedSubNodeMap.clear();
        adapter.activity.selectedSubNodeMap.put(adapter.activity.selectEduPosition, Integer.valueOf(position));
        adapter.notifyDataSetChanged();
        adapter.activity.updateBottomBar();
    }

    ComputerSubjectSelectListener(ComputerSelectSubjectActivity.ComputerSubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
