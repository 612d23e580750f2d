/*
 * Each time a page is selected, submits an ExerciseFillBackTask with this logic and that page to
 * TaskExecutor. The page's stored answer is then handled there, not inside the selection callback.
 */
package cn.callalin.android.edu.core.question.exercise

import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.fragment.PageFragment
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.util.TaskExecutor

/**
 * Puts the answer kept under the key back on each page shown.
 */
class ExerciseAnswerFillBack(val exerciseRecordKey: String) : MainLogic() {
    override fun onPageSelected(pageData: PageData, pageFragment: PageFragment) {
        super.onPageSelected(pageData, pageFragment)
        TaskExecutor.getInstance().submit(ExerciseFillBackTask<Unit>(this, pageData))
    }
}
