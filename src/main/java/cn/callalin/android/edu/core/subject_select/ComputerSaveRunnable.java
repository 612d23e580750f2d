/*
 * Runs on the main thread after ComputerSaveTask resolves a selection: it applies the chosen phase
 * and subject to the activity, syncs the practice progress sub-node, then finishes the activity.
 * ComputerSaveTask builds it from ints that are already defaulted, so subjectId is never null
 * here.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;
import cn.callalin.android.edu.core.practice.PracticeProgress;

final class ComputerSaveRunnable implements Runnable {
    final ComputerSaveTask task;
    final SubNodeJsonData subNode;
    final long educationId;
    final String educationName;
    final Integer subjectId;
    final String subjectName;

    @Override
    public final void run() {
        ComputerSelectSubjectActivity.applySelection(this.task.activity, this.subNode, this.educationId, this.educationName, this.subjectId.intValue(), this.subjectName);
        int todayIndex = PracticeProgress.INSTANCE.getCurrentIndex();
        // A negative index means there is no current practice index, so progress is left alone.
        if (todayIndex >= 0) {
            // Each link is null-checked and the index is checked against the list size. For
            // example, index 2 with a sub-node list of size 2 leaves progress unchanged.
            boolean z = this.subNode != null && this.subNode.getSubNodeList() != null && todayIndex < this.subNode.getSubNodeList().size() && this.subNode.getSubNodeList().get(todayIndex) != null && this.subNode.getSubNodeList().get(todayIndex).getId() != null;
            if (z) {
                PracticeProgress.INSTANCE.setCurrentSubNodeId(this.subNode.getSubNodeList().get(todayIndex).getId().intValue());
            }
        }
        // The activity finishes whether or not progress was updated.
        this.task.activity.finish();
    }

    ComputerSaveRunnable(ComputerSaveTask task, SubNodeJsonData subNodeJsonData, long j, String str, Integer num, String str2) {
        this.task = task;
        this.subNode = subNodeJsonData;
        this.educationId = j;
        this.educationName = str;
        this.subjectId = num;
        this.subjectName = str2;
    }
}
