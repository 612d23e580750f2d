/*
 * On click, clears the current page's answer and marks it NOT_ANSWERABLE, doing nothing when no
 * page data exists.
 */
package cn.callalin.android.edu.core.question.exercise

import android.view.View
import cn.callalin.android.edu.core.binder.ShowAnswerBinder.ClickListener
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus

internal class TestItemClickListener(private val logic: TestItemLogic) : ClickListener {
    override fun onClick(v: View) {
        logic.pageData?.let {
            it.updateAnswer("", AnswerStatus.NOT_ANSWERABLE)
        }
    }
}
