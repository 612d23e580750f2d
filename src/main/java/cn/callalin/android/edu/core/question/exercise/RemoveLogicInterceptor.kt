package cn.callalin.android.edu.core.question.exercise

import cn.callalin.android.edu.core.question.common.QuestionMainData

/** True keeps what the logic would remove when its page closes. */
interface RemoveLogicInterceptor {
    fun interceptor(mainData: QuestionMainData?): Boolean
}
