/*
 * Callable for SelectSubjectActivity: it reads the chosen education phase and the subject position
 * stored for it, fills missing values with defaults, and saves the pair through MineApi along with
 * the activity's flag. It then posts a SubjectSaveRunnable to apply the selection.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.edu.core.mine.api.MineApi;
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Submits the selected education phase and subject, then applies the selection on the main thread.
 */
final class SelectSubjectSaveTask<V> implements Callable {
    final SelectSubjectActivity activity;

    @Override
    public Object call() {
        save();
        return Unit.INSTANCE;
    }

    public final void save() {
        try {
            // A missing phase id or name becomes 0 or an empty string.
            long eId = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getId() != null ? ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getId().longValue() : 0;
            String eName = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getName() != null ? ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getName() : "";
            Integer num = (Integer) this.activity.selectedSubNodeMap.get(this.activity.selectEduPosition);
            // -1 marks that selectedSubNodeMap has no entry for this phase.
            int selectSubPosition = num != null ? num.intValue() : -1;
            List<SubNodeJsonData> subjectList = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getSubjectList();
            // Without an explicit choice the default subject of the phase is used
            SubNodeJsonData selectedGrade = subjectList == null ? null : selectSubPosition == -1 ? kotlin.collections.CollectionsKt.firstOrNull(subjectList) : subjectList.get(selectSubPosition);
            // For example, position 1 in a list of three picks the second subject. If that
            // subject's id is null, it is saved as 0.
            int subjectId = (selectedGrade == null || (selectedGrade.getId()) == null) ? 0 : selectedGrade.getId().intValue();
            String subjectName = (selectedGrade == null || selectedGrade.getName() == null) ? "" : selectedGrade.getName();
            // The activity's flag is passed through unchanged as the fourth argument.
            new MineApi().saveSubject(eId, subjectId, subjectName, this.activity.flag);
            // Because posting happens only after saveSubject returns, a save that throws never
            // applies the selection locally.
            ToastUtils.post(new SubjectSaveRunnable(this, selectedGrade, eId, eName, subjectId, subjectName));
        } catch (Exception e) {
            // Any exception, including a position outside either list, ends here with a failure
            // toast and no post.
            ToastUtils.showToast("提交失败");
        }
    }

    SelectSubjectSaveTask(SelectSubjectActivity activity) {
        this.activity = activity;
    }
}
