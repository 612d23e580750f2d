package cn.callalin.android.edu.core.question.sync.codes

import cn.callalin.android.edu.core.question.sync.book.WrongBookManager
import java.util.concurrent.Callable

/**
 * Takes the questions answered right often enough out of the wrong book, all in one call.
 */
internal class ContinueRightCleanupTask(private val logic: ContinueRightLogic) : Callable<Unit> {
    override fun call() {
        if (logic.wrongCodesToDel.isEmpty()) {
            return
        }
        val codes = logic.wrongCodesToDel.distinct()
        logic.wrongCodesToDel.clear()
        WrongBookManager.batchRemoveWrong(codes)
    }
}
