package cn.callalin.android.edu.core.question.common

import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus

/**
 * One page of a question list: its position, its question and the answer given on it.
 */
class PageData(val index: Int, val item: QuestionIndexItemJsonData?, val mainData: QuestionMainData?) {
    var answer: String? = null
        private set
    var status: AnswerStatus? = null
        private set

    /** Every logic of the list hears the answer. */
    @JvmOverloads
    fun updateAnswer(answer: String, status: AnswerStatus, extra: Map<String, String> = emptyMap()) {
        this.answer = answer
        this.status = status
        mainData?.logics?.forEach { it.onUpdateAnswer(this, answer, status, extra) }
    }
}
