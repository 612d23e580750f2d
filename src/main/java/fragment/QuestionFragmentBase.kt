package fragment

import androidx.fragment.app.Fragment

/** A fragment showing one question, or a group of questions, of the answer screen. */
abstract class QuestionFragmentBase : Fragment()
