/*
 * Builds the centred bold text in the middle of the answer screen's title and keeps it current
 * from the view model. createView has to run before bind, because bind writes to the view that
 * createView stores. For answer type 2 the text is the exam time left, redrawn by the view model's
 * shared timer. For any other type it is the practice name plus the position of the current
 * question among the loaded codes.
 */
package titlebar

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import text.AnswerTypeNames
import timing.CountdownTimer

/** What the middle of the answer screen's title shows. */
abstract class TitleMiddleEntity {
    /**
     * Assigned only in createView; calling bind first makes the text writes throw on the
     * uninitialised lateinit.
     */
    protected lateinit var view: TextView

    fun createView(context: Context, parent: ViewGroup): View = TextView(context).also {
        it.gravity = Gravity.CENTER
        it.textSize = 17f
        it.setTypeface(it.typeface, Typeface.BOLD)
        it.setTextColor(0xFF212121.toInt())
        view = it
    }

    abstract fun bind(activity: AnswerActivity, vm: AnswerViewModel)
}

/** The time left of an exam, counting down while it runs; the clock is read once the paper (and its exam) is loaded. */
class ExamTimeTitle : TitleMiddleEntity() {
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) {
        // A missing paper or duration counts as 0, so left is never positive and the time-up text
        // shows; e.g. duration 3600000 with 600000 elapsed leaves 3000000 ms to format.
        val show = { elapsed: Long ->
            val left = (vm.basePaperLiveData.value?.duration ?: 0L) - elapsed
            view.text = if (left > 0) "剩余 " + AnswerTypeNames.formatTime(left) else "考试时间已到"
        }
        // Each new paper value reaches this observer, so the flag adds the tick listener to the
        // shared timer only once; later values only redraw.
        var listening = false
        vm.basePaperLiveData.observe(activity) {
            if (!listening) {
                listening = true
                vm.countdownTimer.addOnTickListener(object : CountdownTimer.OnTickListener {
                    override fun onTick(passTime: Long) = show(passTime)
                })
            }
            // Redraws at once from the timer's current elapsed time, so the title is right before
            // the first tick, which comes an interval later.
            show(vm.countdownTimer.elapsed())
        }
    }
}

/** Which question of how many the user is on, after the practice's name. */
class ProgressTitle(private val answerType: Int, private val orderMode: Boolean) : TitleMiddleEntity() {
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) {
        // indexOf gives -1 for a code not in the list, so index shows 0; the code at position 4 of
        // 20 gives "  5/20", and an empty list leaves just the name.
        val show = {
            val codes = vm.questionCodeList.value.orEmpty()
            val index = codes.indexOf(vm.currentQuestionCode().value) + 1
            view.text = AnswerTypeNames.nameOf(answerType) + (if (orderMode) "·顺序" else "") + if (codes.isEmpty()) "" else "  $index/${codes.size}"
        }
        vm.questionCodeList.observe(activity) { show() }
        vm.currentQuestionCode().observe(activity) { show() }
    }
}

class TitleMiddleFactory {
    /**
     * Type 2 gets the exam clock and every other type, unknown ones included, gets the progress
     * title, so this returns null in no case.
     */
    fun create(answerType: Int, isOrderMode: Boolean): TitleMiddleEntity? =
        if (answerType == 2) ExamTimeTitle() else ProgressTitle(answerType, isOrderMode)
}
