/*
 * Posted by DirectionSaveTask, it applies the direction's subject with education id 0 and an empty
 * education name. It then updates the practice progress sub-node when the current index is valid,
 * shows a success toast, may open MainActivity, and finishes the activity.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.edu.core.MainActivity;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;
import cn.callalin.android.edu.core.practice.PracticeProgress;

final class DirectionSaveRunnable implements Runnable {
    final DirectionSaveTask task;
    final SubNodeJsonData subNode;
    final Integer subjectId;
    final String subjectName;

    @Override
    public final void run() {
        EduSelectDirectionActivity.applySelection(this.task.activity, this.subNode, 0, "", this.subjectId.intValue(), this.subjectName);
        // This uses the same guarded lookup as the other save runnables: the index must be
        // non-negative and inside the sub-node list, and the entry and its id must be non-null.
        int todayIndex = PracticeProgress.INSTANCE.getCurrentIndex();
        if (todayIndex >= 0) {
            boolean z = this.subNode != null && this.subNode.getSubNodeList() != null && todayIndex < this.subNode.getSubNodeList().size() && this.subNode.getSubNodeList().get(todayIndex) != null && this.subNode.getSubNodeList().get(todayIndex).getId() != null;
            if (z) {
                PracticeProgress.INSTANCE.setCurrentSubNodeId(this.subNode.getSubNodeList().get(todayIndex).getId().intValue());
            }
        }
        ToastUtils.showToast("保存科目成功");
        // The launch happens before finish(); the activity decides whether it is needed.
        if (EduSelectDirectionActivity.shouldLaunchMain(this.task.activity)) {
            MainActivity.Companion.launch(this.task.activity);
        }
        this.task.activity.finish();
    }

    DirectionSaveRunnable(DirectionSaveTask task, SubNodeJsonData subNodeJsonData, Integer num, String str) {
        this.task = task;
        this.subNode = subNodeJsonData;
        this.subjectId = num;
        this.subjectName = str;
    }
}
