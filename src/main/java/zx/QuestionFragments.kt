/*
 * Two question pages that read one serialized question from the arguments, show it and start
 * timing it. The material variant also shows all of the question's materials above it.
 */
package zx

import android.os.Bundle
import android.view.View
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import rx.ItemsQuestionFragment

/** A choice or case question on its own. */
open class TextQuestionFragment : ItemsQuestionFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = requireArguments().getSerializable("question") as SimpleQuestionData
        show(null, listOf(question))
        trackTime(question)
    }
}

/** A question under its materials. */
class MaterialQuestionFragment : ItemsQuestionFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val question = requireArguments().getSerializable("question") as SimpleQuestionData
        // Materials are joined with a blank line between them, and missing content counts as empty
        // text.
        show(question.materials.orEmpty().joinToString("\n\n") { it.content.orEmpty() }, listOf(question))
        trackTime(question)
    }
}
