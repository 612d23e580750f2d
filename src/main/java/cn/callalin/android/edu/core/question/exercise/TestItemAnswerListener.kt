/*
 * Passes answer events from the answer binder to the current page data, mapping each event to an
 * answer status, and ignores events when there is no page data.
 */
package cn.callalin.android.edu.core.question.exercise

import android.view.View
import cn.callalin.android.edu.core.binder.AnswerBinder.AnswerListener
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus

class TestItemAnswerListener(private val logic: TestItemLogic) : AnswerListener {
    override fun onAnswerSubmitted(view: View?, userAnswer: String, isRight: Boolean) {
        logic.pageData?.let {
            // A right answer is stored as SUBMIT_RIGHT and any other as SUBMIT_WRONG.
            it.updateAnswer(userAnswer, if (isRight) AnswerStatus.SUBMIT_RIGHT else AnswerStatus.SUBMIT_WRONG)
        }
    }

    override fun onAnswerUpdated(view: View?, list: List<Boolean>?, s: String?) {
        logic.pageData?.let {
            // A null answer string throws instead of being stored.
            it.updateAnswer(s ?: throw NullPointerException(), AnswerStatus.JUST_UPDATE)
        }
    }
}
