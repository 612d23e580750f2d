/*
 * Runs as a Callable. It reads the phase and the subject at the selected position from
 * ComputerSelectSubjectActivity, then posts the rest through ToastUtils.post. That work saves the
 * selection, moves PracticeProgress to a sub node, shows a toast, opens MainActivity when
 * shouldLaunchMain allows it, and closes the screen.
 */
package cn.callalin.android.edu.core.subject_select

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.edu.core.MainActivity
import cn.callalin.android.edu.core.practice.PracticeProgress
import java.util.concurrent.Callable

/**
 * Keeps the subject tapped in the computer exam's phase on this device (no request), then closes
 * the screen.
 */
internal class LoadDataTask(private val activity: ComputerSelectSubjectActivity) : Callable<Unit> {
    override fun call() {
        val phase = ComputerSelectSubjectActivity.getSubList(activity)
        // A selected position outside the list, such as -1, gives a null subject; the save then
        // goes on with subject id 0 and an empty name.
        val subject = phase.subjectList?.getOrNull(ComputerSelectSubjectActivity.getSelectedPosition(activity))
        ToastUtils.post {
            ComputerSelectSubjectActivity.applySelection(activity, subject, phase.id ?: 0, phase.name ?: "", subject?.id ?: 0, subject?.name ?: "")
            // currentSubNodeId changes only when the subject has a sub node at currentIndex. With
            // currentIndex 2 and two sub nodes it keeps its old value.
            subject?.subNodeList?.getOrNull(PracticeProgress.currentIndex)?.id?.let { PracticeProgress.currentSubNodeId = it }
            ToastUtils.showToast("保存科目成功")
            // MainActivity is started before finish, so closing this screen does not leave the
            // user with nothing.
            if (ComputerSelectSubjectActivity.shouldLaunchMain(activity)) {
                MainActivity.launch(activity)
            }
            activity.finish()
        }
    }
}
