/*
 * Fragments for the pages of the answer screen, and the controller that drives one question inside
 * them. BaseQuestionFragment inflates a subclass's view binding and reaches the AnswerViewModel
 * through the hosting AnswerActivity. ItemsQuestionFragment adds one QuestionItemController per
 * question to its list. Each controller reads and saves answers through the view model. It redraws
 * its options, answer box and analysis whenever an answer is saved or the view model's favorite
 * value changes.
 */
package rx

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import cn.selnotia.app.android.LifecycleAwareTimer
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import cn.selnotia.app.android.databinding.SelnotiaQuestionFragmentBinding
import cn.selnotia.app.android.databinding.SelnotiaQuestionItemBinding
import cn.selnotia.app.android.databinding.SelnotiaUnSupportQuestionFragmentBinding
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import fragment.QuestionFragmentBase
import theme.ThemeManager
import util.ContextUtils
import zx.TextQuestionFragment

/** A question fragment with its own view binding; the question comes in the "question" argument. */
abstract class BaseQuestionFragment<VB : ViewBinding> : QuestionFragmentBase() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    /**
     * Casts the host, so these fragments only work inside AnswerActivity; any other host throws
     * ClassCastException.
     */
    protected val viewModel: AnswerViewModel get() = (requireActivity() as AnswerActivity).viewModel

    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container)
        return binding.root
    }

    /** Counts the time spent on the question while its page is shown. */
    protected fun trackTime(question: SimpleQuestionData) {
        val vm = viewModel
        // Observing the view's lifecycle ties the counting to the page's view. This needs a
        // created view, since viewLifecycleOwner throws before onCreateView.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleAwareTimer(viewLifecycleOwner, vm.getQuestionTimer(question.code), question.code, vm))
    }
}

/** Shows the questions of a page under an optional material, one item each. */
abstract class ItemsQuestionFragment : BaseQuestionFragment<SelnotiaQuestionFragmentBinding>() {
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = SelnotiaQuestionFragmentBinding.inflate(inflater, container, false)

    /**
     * Each call appends another row per question to questionList, so it expects to be called once
     * per created view.
     */
    protected fun show(material: String?, questions: List<SimpleQuestionData>) {
        binding.root.setBackgroundColor(ThemeManager.backgroundColor())
        binding.material.isVisible = !material.isNullOrEmpty()
        binding.material.text = material
        questions.forEach {
            // With attachToParent true the row is added to the list here, and the controller only
            // fills it.
            val item = SelnotiaQuestionItemBinding.inflate(layoutInflater, binding.questionList, true)
            QuestionItemController(item, it, viewModel, viewLifecycleOwner)
        }
    }
}

/** A question type this version cannot show. */
class DefaultQuestionFragment : BaseQuestionFragment<SelnotiaUnSupportQuestionFragmentBinding>() {
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = SelnotiaUnSupportQuestionFragmentBinding.inflate(inflater, container, false)
}

/** A question with an extra part (style 7): shown as a single question. */
class ExtraQuestionFragment : TextQuestionFragment()

/**
 * One question's stem, options, answer box and analysis. Objective answers are the option
 * letters in order ("A", "AC"); a practice question is answered once, then shows its analysis, as
 * do reviews and the reciting mode; an exam question may be changed until the paper is handed in.
 */
class QuestionItemController(
    private val b: SelnotiaQuestionItemBinding,
    private val q: SimpleQuestionData,
    private val vm: AnswerViewModel,
    owner: LifecycleOwner
) {
    /**
     * These modes decide everything below. In exam mode answers stay editable and results stay
     * hidden; in review modes options are locked and results are shown.
     */
    private val exam = vm.answerType == 2
    private val review = vm.answerType in intArrayOf(4, 5, 13, 14)
    /**
     * A question without options is handled as subjective, whatever its style, so it gets the text
     * box.
     */
    private val subjective = ContextUtils.isSubjectiveStyle(q.style) || q.options.isNullOrEmpty()
    /**
     * Only style 2 collects several letters; other objective questions save on the first tap.
     */
    private val multiple = q.style == 2
    /**
     * A sorted set keeps letters in order with no repeats. Taps C, A, C, B give {C}, {A,C}, {A},
     * {A,B}, saved as "AB".
     */
    private val selected = sortedSetOf<Char>()
    private val options = ArrayList<TextView>()

    init {
        // The server's description wins; the when only supplies a fallback label.
        b.tvStyle.text = q.styleDesc ?: when (q.style) {
            1 -> "单选题"
            2 -> "多选题"
            3 -> "判断题"
            4 -> "案例分析题"
            else -> "问答题"
        }
        b.tvQuestion.text = q.question?.content
        b.tvQuestion.setTextColor(ThemeManager.textColor())
        q.options.orEmpty().forEachIndexed { i, option ->
            val letter = 'A' + i
            val view = TextView(b.root.context)
            view.text = "$letter. ${option.content}"
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            view.setPadding(24, 28, 24, 28)
            view.setOnClickListener { choose(letter) }
            b.optionList.addView(view)
            options.add(view)
        }
        // Only a multiple-choice question restores its saved letters into the selection; single
        // choice is drawn from the saved answer in render.
        vm.getAnswerText(q.code)?.let { answer -> if (multiple) selected.addAll(answer.toList()) }
        b.answerInput.setText(vm.getCurrentAnswer(q.code))
        b.btnSubmit.setOnClickListener {
            // Blank text or an empty selection saves nothing.
            val answer = if (subjective) b.answerInput.text.toString().trim() else selected.joinToString("")
            if (answer.isNotEmpty()) save(answer)
        }
        // Any change of favoriteLiveData redraws, since a true value shows results outside exam
        // mode.
        vm.favoriteLiveData.observe(owner) { render() }
        render()
    }

    /**
     * In an exam nothing locks. Elsewhere, review modes and an already answered question lock the
     * options.
     */
    private fun locked() = !exam && (review || vm.hasState(q.code))

    private fun choose(letter: Char) {
        if (locked()) return
        if (multiple) {
            // remove returns false when the letter was not chosen, so one tap toggles it.
            if (!selected.remove(letter)) selected.add(letter)
            // An exam saves every toggle at once. Practice only redraws and waits for the submit
            // button.
            if (exam) save(selected.joinToString("")) else render()
        } else {
            save(letter.toString())
        }
    }

    private fun save(answer: String) {
        vm.saveAnswer(q.code, answer)
        render()
    }

    private fun render() {
        val answer = vm.getAnswerText(q.code).orEmpty()
        // Outside exams, results show when reviewing, once the question is answered, or while
        // favoriteLiveData is true.
        val showResult = !exam && (review || vm.hasState(q.code) || vm.favoriteLiveData.value == true)
        // Before results show, a multiple-choice question draws the unsaved selection; otherwise
        // the saved answer is drawn.
        val chosen = if (multiple && !showResult) selected.joinToString("") else answer
        options.forEachIndexed { i, view ->
            val letter = 'A' + i
            // Order matters: a correct letter is green even when chosen, a chosen wrong letter is
            // red, and a chosen letter is blue before results. With correct "AC" and answer "AB",
            // A and C are green, B is red and D keeps the theme color.
            val color = when {
                showResult && q.answer.orEmpty().contains(letter) -> 0xFF2BAE66
                showResult && chosen.contains(letter) -> 0xFFE5484D
                !showResult && chosen.contains(letter) -> 0xFF1A73E8
                else -> ThemeManager.textColor().toLong()
            }
            view.setTextColor(color.toInt())
            view.isSelected = chosen.contains(letter)
        }
        b.answerInput.isVisible = subjective && !review && !showResult
        // Single choice never shows the button, because a tap saves it; an exam's multiple choice
        // also saves per tap.
        b.btnSubmit.isVisible = (subjective || (multiple && !exam)) && !locked() && !showResult
        b.analysisLayout.isVisible = showResult
        if (showResult) {
            // "你的答案" is appended only when a saved answer exists.
            b.tvAnswer.text = "正确答案：" + q.answer.orEmpty() + if (answer.isNotEmpty()) "    你的答案：$answer" else ""
            b.tvExplain.text = "解析：" + (q.explain ?: "暂无解析")
            b.tvKeyPoints.isVisible = !q.keyPoints.isNullOrEmpty()
            b.tvKeyPoints.text = "考点：" + q.keyPoints.orEmpty().joinToString("、") { it.name }
        }
    }
}
