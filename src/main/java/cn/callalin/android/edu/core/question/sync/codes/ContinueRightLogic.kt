/*
 * Ties the continuous-right removal rule to the exercise page lifecycle by handing the work to
 * background tasks on TaskExecutor. Each task receives this instance, so the tasks can share
 * wrongCodesToDel. Every answer update submits a delete task. Tearing down the view submits one
 * cleanup task, unless the interceptor claims the page data.
 */
package cn.callalin.android.edu.core.question.sync.codes

import cn.callalin.android.edu.core.util.TaskExecutor
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.logic.MainLogic
import cn.callalin.android.edu.core.question.exercise.RemoveLogicInterceptor
import cn.callalin.android.edu.core.question.sync.SyncLog
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus

import java.util.ArrayList

/**
 * 用于处理连对多少题移除错题的逻辑的业务类
 */
class ContinueRightLogic : MainLogic() {

    /**
     * 可拦截onDestroyView时的删除
     */
    var interceptor: RemoveLogicInterceptor? = null

    /**
     * 待删除的错题code
     */
    internal val wrongCodesToDel: MutableList<String> = ArrayList()

    override fun onDestroyView() {
        super.onDestroyView()
        // The super call runs first. If the interceptor returns true for mainData, no cleanup task
        // is submitted.
        if (interceptor != null && interceptor!!.interceptor(mainData)) {
            SyncLog.log("onDestroyView被拦截")
            return
        }
        TaskExecutor.getInstance().submit(ContinueRightCleanupTask(this))
    }

    override fun onUpdateAnswer(
        pageData: PageData, answer: String,
        status: AnswerStatus,
        extra: Map<String, String>
    ) {
        // Only the page and its status reach the task; the answer text and extra map are not
        // passed on.
        TaskExecutor.getInstance().submit(ContinueRightDeleteTask(this, pageData, status))
    }


}
