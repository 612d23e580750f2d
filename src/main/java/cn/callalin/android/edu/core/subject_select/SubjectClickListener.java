/*
 * Click listener for an education-phase row in SelectSubjectActivity. Picking a different phase,
 * or clicking one that is not yet confirmed, resets confirmation and moves the selection. It then
 * hides the subject list when the phase has no subjects, or shows it otherwise.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;

import java.util.List;

final class SubjectClickListener implements View.OnClickListener {
    final SelectSubjectActivity.SubjectAdapter adapter;
    final int position;

    @Override
    public final void onClick(View it) {
        // Clicking the phase that is already selected and confirmed does nothing.
        if (this.position != this.adapter.activity.selectEduPosition || !SelectSubjectActivity.isEducationConfirmed(this.adapter.activity)) {
            // Confirmation is cleared before the position changes, so the newly chosen phase
            // starts unconfirmed.
            SelectSubjectActivity.setEducationConfirmed(this.adapter.activity, false);
            SelectSubjectActivity.setSelectEduPosition(this.adapter.activity, this.position);
            this.adapter.notifyDataSetChanged();
            List<SubNodeJsonData> subNodeList = ((EducationPhaseJsonData) this.adapter.activity.courseList.get(this.adapter.activity.selectEduPosition)).getSubjectList();
            // With no subjects, only the bottom bar is refreshed, since there is nothing to pick.
            if (SelectSubjectActivity.isSubjectListEmpty(this.adapter.activity, subNodeList)) {
                SelectSubjectActivity.setSubjectListVisible(this.adapter.activity, false);
                SelectSubjectActivity.updateBottomBar(this.adapter.activity);
                return;
            }
            // Otherwise the list is made visible and filled for the new phase.
            SelectSubjectActivity.setSubjectListVisible(this.adapter.activity, true);
            SelectSubjectActivity.showSubjectList(this.adapter.activity);
        }
    }

    SubjectClickListener(SelectSubjectActivity.SubjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
