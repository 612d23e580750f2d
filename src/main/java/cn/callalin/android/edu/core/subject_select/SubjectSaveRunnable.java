/*
 * Posted by SelectSubjectSaveTask, it applies the saved phase and subject to the activity, updates
 * the practice progress sub-node, shows a success toast, and may open MainActivity. It then
 * returns RESULT_OK with "__KEY_RESULT__" set to true and finishes. That result is what
 * ActivityResultForwarder checks for when the caller used request 1001.
 */
package cn.callalin.android.edu.core.subject_select;

import android.content.Intent;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.edu.core.MainActivity;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;
import cn.callalin.android.edu.core.practice.PracticeProgress;

final class SubjectSaveRunnable implements Runnable {
    final SelectSubjectSaveTask task;
    final SubNodeJsonData subNode;
    final long educationId;
    final String educationName;
    final Integer subjectId;
    final String subjectName;

    @Override
    public final void run() {
        SelectSubjectActivity.applySelection(this.task.activity, this.subNode, this.educationId, this.educationName, this.subjectId.intValue(), this.subjectName);
        int todayIndex = PracticeProgress.INSTANCE.getCurrentIndex();
        // Progress changes only for a non-negative index inside the sub-node list whose entry and
        // id are non-null. For example, index 0 with an empty list skips the update.
        if (todayIndex >= 0) {
            boolean z = this.subNode != null && this.subNode.getSubNodeList() != null && todayIndex < this.subNode.getSubNodeList().size() && this.subNode.getSubNodeList().get(todayIndex) != null && this.subNode.getSubNodeList().get(todayIndex).getId() != null;
            if (z) {
                PracticeProgress.INSTANCE.setCurrentSubNodeId(this.subNode.getSubNodeList().get(todayIndex).getId().intValue());
            }
        }
        ToastUtils.showToast("保存科目成功");
        if (SelectSubjectActivity.shouldLaunchMain(this.task.activity)) {
            MainActivity.Companion.launch(this.task.activity);
        }
        // The result is set before finish() so that the caller receives it.
        Intent data = new Intent();
        data.putExtra("__KEY_RESULT__", true);
        this.task.activity.setResult(-1, data);
        this.task.activity.finish();
    }

    SubjectSaveRunnable(SelectSubjectSaveTask selectSubjectSaveTask, SubNodeJsonData subNodeJsonData, long j, String str, Integer num, String str2) {
        this.task = selectSubjectSaveTask;
        this.subNode = subNodeJsonData;
        this.educationId = j;
        this.educationName = str;
        this.subjectId = num;
        this.subjectName = str2;
    }
}
