package question

import androidx.fragment.app.Fragment
import wy.PaperGroupListFragment
import wy.PaperListFragment

/**
 * The past-paper page of PastQuestionWrapperActivity for practice content: the recommended papers.
 */
class PracticeFragmentFactory private constructor() {
    fun create(labelId: Long, simulateExam: Boolean): Fragment = PaperListFragment.newInstance(labelId, simulateExam)

    companion object {
        @JvmStatic
        val instance = PracticeFragmentFactory()
    }
}

/**
 * The past-paper page for exam content: the papers in their groups.
 */
class ExamFragmentFactory private constructor() {
    fun create(labelId: Long, simulateExam: Boolean): Fragment = PaperGroupListFragment.newInstance(labelId, simulateExam)

    companion object {
        @JvmStatic
        val instance = ExamFragmentFactory()
    }
}
