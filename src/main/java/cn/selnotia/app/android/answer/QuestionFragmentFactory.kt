/*
 * Builds question fragments from a Bundle of arguments. Subclasses decide which fragment shows a
 * single question, while the concrete overload always builds a ListQuestionFragment. That overload
 * carries the materials and questions lists under EXTRA_MATERIAL and EXTRA_QUESTION.
 */
package cn.selnotia.app.android.answer

import android.os.Bundle
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import fragment.QuestionFragmentBase
import iz.ArgsFactory
import java.io.Serializable
import questionlist.ListQuestionFragment

abstract class QuestionFragmentFactory(args: Bundle) : ArgsFactory(args) {

    companion object {
        const val EXTRA_MATERIAL = "material"
        const val EXTRA_QUESTION = "question"
    }

    abstract fun makeFragment(question: SimpleQuestionData): QuestionFragmentBase

    fun makeFragment(materials: List<MaterialData>,
                     questions: List<SimpleQuestionData>): QuestionFragmentBase {
        val arguments = Bundle()
        // The casts throw ClassCastException if the runtime list types are not Serializable.
        arguments.putSerializable(EXTRA_MATERIAL, materials as Serializable)
        arguments.putSerializable(EXTRA_QUESTION, questions as Serializable)
        val answerFragment = ListQuestionFragment()
        answerFragment.arguments = arguments
        return answerFragment
    }
}
