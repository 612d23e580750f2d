/*
 * Counts right and wrong answers in the index list through QuestionSync, then returns a
 * SimpleLoadTask that writes both counts into the presenter's TextViews.
 */
package cn.callalin.android.edu.core.question.common.presenter

import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.sync.QuestionSync
import java.util.concurrent.Callable

internal class StatCountTask(private val presenter: FavorIndexPresenter, private val pageData: PageData) : Callable<SimpleLoadTask> {
    override fun call(): SimpleLoadTask {
        val list = pageData.mainData?.indexData?.list
        // Counts become strings here, so the returned task only assigns text.
        val right = QuestionSync.filterRight(list).size.toString()
        val wrong = QuestionSync.filterWrong(list).size.toString()

        return SimpleLoadTask {
            presenter.right.text = right
            presenter.wrong.text = wrong
        }
    }
}
