/*
 * Callable that reads the activity's chosen education phase (courseList at selectEduPosition) and
 * the subject position stored for it in selectedSubNodeMap, fills gaps with defaults, and posts a
 * ComputerSaveRunnable that applies the result. Unlike the other save tasks shown, it makes no
 * MineApi call. call() does the work as a side effect and returns Unit.INSTANCE.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Resolves the selected education phase and subject, then applies the selection on the main thread.
 */
final class ComputerSaveTask<V> implements Callable {
    final ComputerSelectSubjectActivity activity;

    @Override
    public Object call() {
        save();
        return Unit.INSTANCE;
    }

    public final void save() {
        try {
            // A null id or name falls back to 0 or an empty string, so the runnable always
            // receives values.
            long educationId = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getId() != null ? ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getId().longValue() : 0;
            String educationName = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getName() != null ? ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getName() : "";
            // The map is keyed by phase position. A missing entry becomes -1, meaning no subject
            // was picked for this phase.
            Integer num = (Integer) this.activity.selectedSubNodeMap.get(this.activity.selectEduPosition);
            int selectSubPosition = num != null ? num.intValue() : -1;
            List<SubNodeJsonData> subjectList = ((EducationPhaseJsonData) this.activity.courseList.get(this.activity.selectEduPosition)).getSubjectList();
            // Without an explicit choice the default subject of the phase is used
            SubNodeJsonData selectedGrade = subjectList == null ? null : selectSubPosition == -1 ? kotlin.collections.p.rc(subjectList) : subjectList.get(selectSubPosition);
            // For example, a subject with a null id yields subjectId 0, and a null subject yields
            // 0 and "".
            int subjectId = (selectedGrade == null || (selectedGrade.getId()) == null) ? 0 : selectedGrade.getId().intValue();
            String subjectName = (selectedGrade == null || selectedGrade.getName() == null) ? "" : selectedGrade.getName();
            // The activity is changed only inside the posted runnable, not in this method.
            ToastUtils.post(new ComputerSaveRunnable(this, selectedGrade, educationId, educationName, subjectId, subjectName));
        } catch (Exception e) {
            // Any exception, such as a position outside courseList or subjectList, ends here with
            // a failure toast and nothing is posted.
            ToastUtils.showToast("提交失败");
        }
    }

    ComputerSaveTask(ComputerSelectSubjectActivity activity) {
        this.activity = activity;
    }
}
