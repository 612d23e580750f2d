/*
 * Picks the question fragment for one question by its numeric style, puts the question into a
 * fresh argument bundle under the keys that fragment reads, and returns the fragment with those
 * arguments attached. Styles 1, 2, 3, 4 and 8 split on whether the question has materials. Style 5
 * wraps the single question in a one-element list next to its materials. Style 7 and every
 * unlisted style each get their own fragment.
 */
package cn.selnotia.app.android.answer

import android.os.Bundle
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.callalin.android.core.utils.CollectionUtils
import fragment.QuestionFragmentBase
import java.io.Serializable
import rx.BaseQuestionFragment
import rx.DefaultQuestionFragment
import rx.ExtraQuestionFragment
import questionlist.ListQuestionFragment
import zx.MaterialQuestionFragment
import zx.TextQuestionFragment

class QuestionFragmentFactoryImpl(args: Bundle) : QuestionFragmentFactory(args) {

    override fun makeFragment(question: SimpleQuestionData): QuestionFragmentBase {
        val bundle = Bundle()
        val fragment: BaseQuestionFragment<*> = when {
            question.style == 1 ||
            question.style == 2 ||
            question.style == 4 ||
            question.style == 3 ||
            question.style == 8 -> {
                bundle.putSerializable("question", question)
                // A non-empty materials list picks the material layout. For example, style 2 with
                // one material gives MaterialQuestionFragment, and style 2 with none gives
                // TextQuestionFragment.
                if (!CollectionUtils.isEmpty(question.materials)) {
                    MaterialQuestionFragment()
                } else {
                    TextQuestionFragment()
                }
            }

            question.style == 5 -> {
                // Style 5 is the only branch that stores materials under "material" and a List
                // rather than a single question under "question", so its fragment reads a
                // different shape under the same key.
                bundle.putSerializable("material", question.materials as Serializable?)
                val questionList = listOf(question)
                bundle.putSerializable("question", questionList as Serializable)
                ListQuestionFragment()
            }

            question.style == 7 -> {
                bundle.putSerializable("question", question)
                ExtraQuestionFragment()
            }

            else -> {
                bundle.putSerializable("question", question)
                DefaultQuestionFragment()
            }
        }
        // Arguments are attached after the when, so every branch shares this one assignment and
        // each branch only fills the bundle.
        fragment.arguments = bundle
        return fragment
    }
}
