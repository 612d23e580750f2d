package cn.callalin.android.edu.core.question.common.logic

import android.os.Bundle
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.common.QuestionMainData
import cn.callalin.android.edu.core.question.common.fragment.PageFragment
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus

/**
 * One concern of a question list (title bar, records, wrong book), told of its page's events.
 */
open class MainLogic {
    var mainData: QuestionMainData? = null

    open fun onViewCreated(savedInstanceState: Bundle?) {
    }

    open fun onPageSelected(pageData: PageData, pageFragment: PageFragment) {
    }

    open fun onUpdateAnswer(pageData: PageData, answer: String, status: AnswerStatus, extra: Map<String, String>) {
    }

    open fun onDestroyView() {
    }
}
