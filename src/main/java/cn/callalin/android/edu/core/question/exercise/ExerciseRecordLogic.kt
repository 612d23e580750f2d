package cn.callalin.android.edu.core.question.exercise

import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import cn.callalin.android.edu.core.util.TaskExecutor

/**
 * Keeps every answer of an exercise under its key while the exercise is open, and drops them
 * when it closes unless the interceptor keeps them.
 */
class ExerciseRecordLogic(val exerciseKey: String) : MainLogic() {
    var interceptor: RemoveLogicInterceptor? = null

    override fun onUpdateAnswer(pageData: PageData, answer: String, status: AnswerStatus, extra: Map<String, String>) {
        TaskExecutor.getInstance().submit(SaveAnswerTask<Unit>(this, pageData, status, answer))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TaskExecutor.getInstance().submit(RemoveRecordTask<Unit>(this))
    }
}
