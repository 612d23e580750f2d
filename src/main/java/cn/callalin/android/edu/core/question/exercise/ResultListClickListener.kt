/*
 * Click handler that replaces the simple answer rows in a list adapter with the exercise's full
 * result list, then marks the current page's answer as not answerable.
 */
package cn.callalin.android.edu.core.question.exercise

import android.view.View
import cn.callalin.android.edu.core.binder.ShowAnswerBinder.ClickListener
import cn.callalin.android.edu.core.model.ExerciseEntity
import cn.callalin.android.edu.core.model.ExerciseSimpleAnswerModel
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import me.drakeet.multitype.MultiTypeAdapter

internal class ResultListClickListener(private val adapter: MultiTypeAdapter,
                                       private val logic: QuestionItemLogic,
                                       private val entity: ExerciseEntity,
                                       private val secondAdapter: MultiTypeAdapter)
    : ClickListener {

    override fun onClick(v: View) {
        // The adapter's items are copied, and the edited copy is assigned back later.
        val originItems = ArrayList<Any?>().apply {
            addAll(adapter.items)
        }

        // Removing through the iterator avoids a concurrent modification error during the loop.
        with (originItems.iterator()) {
            while (hasNext()) {
                val next = next()
                if (next is ExerciseSimpleAnswerModel) {
                    remove()
                }
            }
        }
        // Results are appended after the remaining rows, so [A, simple, B] becomes [A, B, r1, r2].
        originItems.addAll(entity.resultList)
        adapter.items = originItems
        adapter.notifyDataSetChanged()

        // This step is skipped when the logic has no page data.
        logic.pageData?.let {
            it.updateAnswer("", AnswerStatus.NOT_ANSWERABLE)
        }
    }
}
