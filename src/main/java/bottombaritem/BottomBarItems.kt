/*
 * Builds the word buttons of the answer screen's bottom bar and wires each one to the activity or
 * the AnswerViewModel. The screen calls createView first, which makes a styled TextView and keeps
 * it in view, and then bind, which sets the tap handler. Some buttons also observe LiveData on the
 * activity's lifecycle, so their label follows the current question or state. Several buttons use
 * view-model LiveData as their own flags: the pause state lives in submitEnabledLiveData and the
 * recite mode in favoriteLiveData.
 */
package bottombaritem

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import answerui.ExamTipsDialog
import callback.ResultCallback
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel

/** A button of the answer screen's bottom bar: a word that acts on the current question or the whole practice. */
abstract class BottomBarItem {
    /**
     * Only createView assigns this, so bind must come after it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var view: TextView

    abstract val text: String

    /**
     * An override must still assign view, because every bind reads it. The padding is in pixels
     * and the text size is in sp.
     */
    open fun createView(context: Context, parent: ViewGroup): View = TextView(context).also {
        it.text = text
        it.gravity = Gravity.CENTER
        it.setPadding(28, 0, 28, 0)
        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        it.setTextColor(ContextCompat.getColorStateList(context, R.color.selnotia__answer_button_text))
        view = it
    }

    abstract fun bind(activity: AnswerActivity, vm: AnswerViewModel)
}

/** Leaves the practice; answered questions lead to its result. */
class BackItem : BottomBarItem() {
    override val text = "结束练习"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) = view.setOnClickListener { activity.finishExercise(false) }
}

/** Goes back to the previous screen. */
class ReturnItem : BottomBarItem() {
    override val text = "返回"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) = view.setOnClickListener { activity.onBackPressed() }
}

/** Pauses the exam clock, and starts it again. */
class ResetItem : BottomBarItem() {
    override val text = "暂停"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) {
        // True here means paused. The label reads 继续 while paused and 暂停 otherwise, including
        // before any value is set.
        vm.submitEnabledLiveData.observe(activity) { paused -> view.text = if (paused == true) "继续" else "暂停" }
        view.setOnClickListener {
            // Resuming clears the flag and then starts the timer. Pausing stops the timer and then
            // sets the flag, so the observer relabels the button after each tap.
            if (vm.submitEnabledLiveData.value == true) {
                vm.submitEnabledLiveData.value = false
                vm.countdownTimer.start()
            } else {
                vm.countdownTimer.pause()
                vm.submitEnabledLiveData.value = true
            }
        }
    }
}

/** In an exam marks the question as uncertain; in a practice switches to reading the answers (背题). */
class HelpItem : BottomBarItem() {
    override val text = "背题"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) {
        // Answering, not reciting, until switched: question clocks run.
        if (vm.favoriteLiveData.value == null) vm.favoriteLiveData.value = false
        // An answerType of 2 gets the marking mode; any other value gets the recite toggle.
        if (vm.answerType == 2) {
            // Relabels on each change of question, so the word shows the flag of the question on
            // screen.
            vm.currentQuestionCode().observe(activity) { code -> view.text = if (code != null && vm.getCurrentQuestionFlag(code) != null) "已标记" else "标记" }
            view.setOnClickListener {
                val code = vm.currentQuestionCode().value ?: return@setOnClickListener
                val flagged = vm.getCurrentQuestionFlag(code) != null
                vm.updateCurrentFlag(!flagged)
                // Set here directly, because the observer only fires when the question code
                // changes.
                view.text = if (flagged) "标记" else "已标记"
            }
        } else {
            vm.favoriteLiveData.observe(activity) { recite -> view.isSelected = recite == true }
            // Null or false turns recite on; true turns it off.
            view.setOnClickListener { vm.favoriteLiveData.value = vm.favoriteLiveData.value != true }
        }
    }
}

/** Takes the current question out of the wrong-question book. */
class NoteItem : BottomBarItem() {
    override val text = "移出错题"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) = view.setOnClickListener { vm.removeWrong() }
}

/** Hands in the exam paper. */
class CorrectionItem : BottomBarItem() {
    override val text = "交卷"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) =
        view.setOnClickListener { ExamTipsDialog.showSubmitDialog(vm, activity) }
}

/** Shares the current question's text. */
class ShareItem : BottomBarItem() {
    override val text = "分享"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) = view.setOnClickListener {
        // Nothing happens while no question is current or its data isn't found.
        val question = vm.currentQuestionCode().value?.let { vm.getQuestionData(it) } ?: return@setOnClickListener
        // The stem comes first, then the options lettered from A, one per line. For a stem X with
        // two options the text is X, A. first, B. second. A null stem is dropped by filterNotNull.
        val text = (listOf(question.question?.content) + question.options.orEmpty().mapIndexed { i, o -> "${'A' + i}. ${o.content}" })
            .filterNotNull().joinToString("\n")
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "分享题目"))
    }
}

/** Opens the draft pad. */
class SettingItem : BottomBarItem() {
    override val text = "草稿"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) = view.setOnClickListener { vm.loadingLiveData.value = true }
}

/** Adds the current question to the favourites, or takes it out. */
class CollectItem : BottomBarItem() {
    override val text = "收藏"
    override fun bind(activity: AnswerActivity, vm: AnswerViewModel) {
        vm.currentQuestionCode().observe(activity) { code -> show(code != null && vm.isFavorite(code)) }
        view.setOnClickListener {
            val code = vm.currentQuestionCode().value ?: return@setOnClickListener
            // The wanted state is the opposite of the state known before the request.
            val favorite = !vm.isFavorite(code)
            vm.toggleFavorite(favorite, object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    // Skips the relabel if the user has moved to another question by the time the
                    // request ends. It reads isFavorite again instead of using the result.
                    if (vm.currentQuestionCode().value == code) show(vm.isFavorite(code))
                }
            })
        }
    }

    /**
     * isSelected lets the text colour state list mark a favourite.
     */
    private fun show(favorite: Boolean) {
        view.text = if (favorite) "已收藏" else "收藏"
        view.isSelected = favorite
    }
}
