/*
 * Shows an essay's questions below the text of all its materials, read from the material and
 * question arguments.
 */
package questionlist

import android.os.Bundle
import android.view.View
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import rx.ItemsQuestionFragment

/** Several questions ("question") under their shared materials ("material"), as an essay paper shows them. */
class ListQuestionFragment : ItemsQuestionFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val materials = args.getSerializable("material") as List<MaterialData>?
        @Suppress("UNCHECKED_CAST")
        val questions = args.getSerializable("question") as List<SimpleQuestionData>? ?: emptyList()
        // Materials are joined by a blank line, and a missing list or missing content gives empty
        // text; a missing question list shows no questions.
        show(materials.orEmpty().joinToString("\n\n") { it.content.orEmpty() }, questions)
    }
}
